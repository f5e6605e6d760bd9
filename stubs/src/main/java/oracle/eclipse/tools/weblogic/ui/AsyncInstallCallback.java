// Stands in for the IDE host's application-server adapter UI (oracle.eclipse.tools.weblogic.ui): told when a component
// installation that runs in the background ends.
package oracle.eclipse.tools.weblogic.ui;

public interface AsyncInstallCallback {

    void done(boolean installed);
}
