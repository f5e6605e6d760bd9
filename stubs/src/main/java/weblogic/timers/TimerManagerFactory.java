// Stand-in for the application server's timer manager registry (weblogic.timers): timer managers by
// name, over one scheduler thread of the process.
package weblogic.timers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import weblogic.work.WorkManager;

public final class TimerManagerFactory {
    private static final TimerManagerFactory INSTANCE = new TimerManagerFactory();

    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "TimerManager scheduler");
            t.setDaemon(true);
            return t;
        }
    });
    private final Map<String, TimerManager> managers = new ConcurrentHashMap<String, TimerManager>();

    private TimerManagerFactory() {
    }

    public static TimerManagerFactory getTimerManagerFactory() {
        return INSTANCE;
    }

    /** The timer manager of that name; a stopped one is replaced by a new one. */
    public synchronized TimerManager getTimerManager(String name, WorkManager workManager) {
        TimerManager tm = managers.get(name);
        if (tm == null || tm.isStopped()) {
            tm = new TimerManager(scheduler, workManager);
            managers.put(name, tm);
        }
        return tm;
    }
}
