// Stand-in for the application server's work manager implementation (weblogic.work): a pool of
// execute threads that grows to a bound and queues work beyond it; when the queue is full the
// work's overload action runs instead.
package weblogic.work;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each instance runs its work on its own pool of at most 64 threads. The threads time out after 60
 * idle seconds, and at most 65536 tasks can queue. The server differs: its work managers share one
 * self-tuning thread pool whose size the server adjusts.
 */
public class SelfTuningWorkManagerImpl implements WorkManager {
    private static final int MAX_THREADS = 64;
    private static final int QUEUE_CAPACITY = 65536;

    private final String name;
    private final ThreadPoolExecutor pool;

    SelfTuningWorkManagerImpl(final String name) {
        this.name = name;
        final AtomicInteger count = new AtomicInteger();
        this.pool = new ThreadPoolExecutor(MAX_THREADS, MAX_THREADS, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY), new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    return new ExecuteThread(SelfTuningWorkManagerImpl.this, r,
                        "[" + name + "] ExecuteThread: '" + count.incrementAndGet() + "'");
                }
            });
        this.pool.allowCoreThreadTimeOut(true);
    }

    public void schedule(Runnable work) {
        try {
            pool.execute(work);
        } catch (RejectedExecutionException e) {
            if (!(work instanceof Work)) {
                throw e;
            }
            Runnable instead = ((Work) work).overloadAction("Work manager " + name + " is overloaded: "
                + pool.getQueue().size() + " requests wait");
            if (instead != null) {
                instead.run();
            }
        }
    }

    public String toString() {
        return "SelfTuningWorkManagerImpl[name=" + name + ", active=" + pool.getActiveCount()
            + ", queued=" + pool.getQueue().size() + "]";
    }
}
