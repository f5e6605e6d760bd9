// Stands in for the IDE host's WebLogic server adapter (oracle.eclipse.tools.weblogic.server): a launch
// delegate that the adapter asks whether it can debug a WebLogic server.
package oracle.eclipse.tools.weblogic.server;

public interface IWeblogicServerDebugSupport {

    boolean canSupport(IWeblogicServer server);
}
