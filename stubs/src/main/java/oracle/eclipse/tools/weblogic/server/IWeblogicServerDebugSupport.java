// Stands in for the IDE host's application-server adapter (oracle.eclipse.tools.weblogic.server): a launch
// delegate that the adapter asks whether it can debug an application server.
package oracle.eclipse.tools.weblogic.server;

public interface IWeblogicServerDebugSupport {

    boolean canSupport(IWeblogicServer server);
}
