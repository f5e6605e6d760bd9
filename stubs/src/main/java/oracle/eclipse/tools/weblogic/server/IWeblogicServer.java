// Stands in for the IDE host's application-server adapter (oracle.eclipse.tools.weblogic.server): an application
// server of the workbench, as the adapter hands it to its debug supports.
package oracle.eclipse.tools.weblogic.server;

import org.eclipse.wst.server.core.IServer;

public interface IWeblogicServer {

    IServer getServer();
}
