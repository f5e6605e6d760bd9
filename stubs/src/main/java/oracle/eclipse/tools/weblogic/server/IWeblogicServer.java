// Stands in for the IDE host's WebLogic server adapter (oracle.eclipse.tools.weblogic.server): a WebLogic
// server of the workbench, as the adapter hands it to its debug supports.
package oracle.eclipse.tools.weblogic.server;

import org.eclipse.wst.server.core.IServer;

public interface IWeblogicServer {

    IServer getServer();
}
