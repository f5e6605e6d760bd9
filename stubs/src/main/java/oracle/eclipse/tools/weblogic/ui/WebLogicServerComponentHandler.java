// Stands in for the IDE host's application-server adapter UI (oracle.eclipse.tools.weblogic.ui): a component a server
// installation may hold, as the server runtime wizard shows it.
package oracle.eclipse.tools.weblogic.ui;

import oracle.eclipse.tools.weblogic.WebLogicServerInstall;

import org.eclipse.swt.widgets.Shell;

public abstract class WebLogicServerComponentHandler {

    public abstract String getName(WebLogicServerInstall install);

    /** Whether the component is offered for the installation. */
    public abstract boolean applicable(WebLogicServerInstall install);

    public abstract boolean installed(WebLogicServerInstall install);

    public abstract void install(WebLogicServerInstall install, Shell shell, AsyncInstallCallback callback);
}
