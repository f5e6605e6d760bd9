// Stand-in for the application server's application lifecycle listener (weblogic.application): the hook the host
// calls before an application starts.
package weblogic.application;

public abstract class ApplicationLifecycleListener {
    /** Called before the application starts; does nothing unless overridden. */
    public void preStart(ApplicationLifecycleEvent event) {
    }
}
