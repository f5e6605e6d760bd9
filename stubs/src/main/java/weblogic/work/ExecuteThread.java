// Stand-in for the application server's execute thread (weblogic.work): a thread of a work manager.
package weblogic.work;

public class ExecuteThread extends Thread {
    private final SelfTuningWorkManagerImpl workManager;

    ExecuteThread(SelfTuningWorkManagerImpl workManager, Runnable r, String name) {
        super(r, name);
        this.workManager = workManager;
        setDaemon(true);
    }

    /** The work manager whose work the thread runs. */
    public SelfTuningWorkManagerImpl getWorkManager() {
        return workManager;
    }
}
