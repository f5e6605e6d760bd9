// Stand-in for the application server's timer manager (weblogic.timers): runs listeners on its work
// manager when their delay has passed.
package weblogic.timers;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import weblogic.work.WorkManager;

public final class TimerManager {
    private final ScheduledExecutorService scheduler;
    private final WorkManager workManager;
    private volatile boolean stopped;

    TimerManager(ScheduledExecutorService scheduler, WorkManager workManager) {
        this.scheduler = scheduler;
        this.workManager = workManager;
    }

    /** Calls the listener once, on the work manager, after delay milliseconds. */
    public Timer schedule(final TimerListener listener, long delay) {
        if (stopped) {
            throw new IllegalStateException("The timer manager is stopped");
        }
        final OneShot timer = new OneShot();
        timer.future = scheduler.schedule(new Runnable() {
            public void run() {
                if (stopped) {
                    return;
                }
                workManager.schedule(new Runnable() {
                    public void run() {
                        listener.timerExpired(timer);
                    }
                });
            }
        }, delay, TimeUnit.MILLISECONDS);
        return timer;
    }

    /** Cancels the timers of this manager not yet expired; it schedules no more. */
    public void stop() {
        stopped = true;
    }

    boolean isStopped() {
        return stopped;
    }

    private static final class OneShot implements Timer {
        volatile ScheduledFuture<?> future;

        public boolean cancel() {
            return future.cancel(false);
        }
    }
}
