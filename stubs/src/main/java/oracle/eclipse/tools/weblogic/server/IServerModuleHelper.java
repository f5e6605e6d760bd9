// Stands in for the IDE host's application-server adapter (oracle.eclipse.tools.weblogic.server): what a plug-in
// tells the adapter of the modules of its own types.
package oracle.eclipse.tools.weblogic.server;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

public interface IServerModuleHelper {

    /** The modules that hold the module; null when none. */
    IModule[] getRootModules(IModule module);

    /** Whether the server can take the module (deployed from the jar). */
    IStatus canSupportModule(IServer server, File deployJar, IModule module);
}
