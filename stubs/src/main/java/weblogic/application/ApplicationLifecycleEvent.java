// Stand-in for the application server's application lifecycle event (weblogic.application): what a lifecycle
// listener is told about the application that starts.
package weblogic.application;

public class ApplicationLifecycleEvent {
}
