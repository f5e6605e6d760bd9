package com.bea.alsb.platform.offline;

import com.bea.alsb.platform.WorkManagerService;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The work managers of the offline kernel: one pool of daemon threads runs the work of every work
 * manager; a work manager exists once work has been scheduled on it ("default" always does, and
 * work scheduled on no work manager runs there).
 */
public class OfflineWorkManagerService extends WorkManagerService
{
    private static final String DEFAULT = "default";

    private final Set<String> _names = Collections.synchronizedSet(new TreeSet<String>(Collections.singleton(DEFAULT)));
    private final ExecutorService _threads = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger _count = new AtomicInteger();

        public Thread newThread(Runnable r)
        {
            Thread t = new Thread(r, "offline-work-" + _count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    public void schedule(Runnable task, String workManagerName)
    {
        _names.add(workManagerName == null ? DEFAULT : workManagerName);
        _threads.execute(task);
    }

    /** The property is a hint to the server's work managers; offline every work is alike. */
    public void schedule(Runnable task, String workManagerName, String propertyName, String propertyValue)
    {
        schedule(task, workManagerName);
    }

    public Set<String> getWorkManagerNames()
    {
        synchronized (_names)
        {
            return new TreeSet<String>(_names);
        }
    }
}
