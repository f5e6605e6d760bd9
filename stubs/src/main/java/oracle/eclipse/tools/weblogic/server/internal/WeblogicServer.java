// Stands in for the IDE host's application-server adapter (oracle.eclipse.tools.weblogic.server.internal): the server delegate, its settings kept as server attributes; the server as handed to the debug supports.
package oracle.eclipse.tools.weblogic.server.internal;

import oracle.eclipse.tools.weblogic.server.CredentialInfo;
import oracle.eclipse.tools.weblogic.server.IWeblogicServer;
import oracle.eclipse.tools.weblogic.server.ServerInfo;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.model.ServerDelegate;

public class WeblogicServer extends ServerDelegate implements IWeblogicServer {

    public static final String ATTR_REMOTE = "remote";

    public static final String ATTR_PORT = "port";

    public static final String ATTR_USERNAME = "username";

    public static final String ATTR_PASSWORD = "password";

    public static final String ATTR_DOMAIN = "domain";

    public static final String ATTR_WEBLOGIC_HOME = "weblogic.home";

    /** The adapter watches the state of each server it loads (see WeblogicServerBehaviour). */
    protected void initialize() {
        if (!(getServer() instanceof org.eclipse.wst.server.core.IServerWorkingCopy)) {
            getServer().loadAdapter(org.eclipse.wst.server.core.model.ServerBehaviourDelegate.class, null);
        }
    }

    public ServerInfo getServerInfo() {
        return new ServerInfo(getServer().getHost(), getAttribute(ATTR_PORT, 7001));
    }

    public CredentialInfo getCredentialInfo() {
        return new CredentialInfo(getAttribute(ATTR_USERNAME, (String) null), getAttribute(ATTR_PASSWORD, (String) null));
    }

    public boolean isRemote() {
        return getAttribute(ATTR_REMOTE, false);
    }

    public IPath getDomainPath() {
        String domain = getAttribute(ATTR_DOMAIN, (String) null);
        return domain == null ? null : new Path(domain);
    }

    public IPath getWeblogicHome() {
        String home = getAttribute(ATTR_WEBLOGIC_HOME, (String) null);
        if (home == null && getServer().getRuntime() != null) {
            return getServer().getRuntime().getLocation();
        }
        return home == null ? null : new Path(home);
    }

    public IStatus canModifyModules(IModule[] add, IModule[] remove) {
        return Status.OK_STATUS;
    }

    /** The children the last module's own delegate gives (a configuration's resource projects). */
    public IModule[] getChildModules(IModule[] module) {
        org.eclipse.wst.server.core.model.ModuleDelegate delegate = module == null || module.length == 0 ? null
            : (org.eclipse.wst.server.core.model.ModuleDelegate) module[module.length - 1]
                .loadAdapter(org.eclipse.wst.server.core.model.ModuleDelegate.class, null);
        return delegate == null ? new IModule[0] : delegate.getChildModules();
    }

    public IModule[] getRootModules(IModule module) {
        return new IModule[] {module};
    }

    public void modifyModules(IModule[] add, IModule[] remove, org.eclipse.core.runtime.IProgressMonitor monitor) {
        // the modules of a server are kept by the server itself
    }
}
