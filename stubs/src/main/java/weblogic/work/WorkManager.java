// Stand-in for the application server's work manager (weblogic.work): runs scheduled work on its
// threads.
package weblogic.work;

public interface WorkManager {
    void schedule(Runnable work);
}
