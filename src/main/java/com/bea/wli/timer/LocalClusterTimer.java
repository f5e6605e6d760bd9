package com.bea.wli.timer;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The cluster timer of an instance that is its own time authority: the ticks are the seconds or
 * minutes of this machine's clock, and listeners are told on a timer thread of this process.
 */
public class LocalClusterTimer implements ClusterTimer
{
    private final ScheduledExecutorService _scheduler = new ScheduledThreadPoolExecutor(1, r -> {
        Thread t = new Thread(r, "Cluster timer");
        t.setDaemon(true);
        return t;
    });

    public long clusterTimeAuthorityCurrentTimeMillis()
    {
        return System.currentTimeMillis();
    }

    public long getTimeSkew()
    {
        return 0;
    }

    public long getCurrentTick(ClusterTimeUnit unit)
    {
        return System.currentTimeMillis() / millis(unit);
    }

    public long listenForNextTick(long numOfTicks, ClusterTimeUnit unit, ClusterTimerListener listener)
    {
        return listenForNextTick(numOfTicks, unit, 0, listener);
    }

    public long listenForNextTick(long numOfTicks, final ClusterTimeUnit unit, int callbackDelayInMilliSec,
                                  final ClusterTimerListener listener)
    {
        long length = millis(unit);
        final long tick = System.currentTimeMillis() / length + Math.max(1, numOfTicks);
        long delay = tick * length + callbackDelayInMilliSec - System.currentTimeMillis();
        _scheduler.schedule(() -> listener.onTick(tick, unit), Math.max(0, delay), TimeUnit.MILLISECONDS);
        return tick;
    }

    /** No listener is told any more. */
    public void shutdown()
    {
        _scheduler.shutdownNow();
    }

    private static long millis(ClusterTimeUnit unit)
    {
        return unit == ClusterTimeUnit.SECONDS ? 1000L : 60000L;
    }
}
