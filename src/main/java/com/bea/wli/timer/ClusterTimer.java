package com.bea.wli.timer;

/**
 * The clock the instances of a cluster share: the time of the cluster's time authority, counted
 * in ticks of seconds or minutes.
 */
public interface ClusterTimer
{
    /** The time authority's current time. */
    long clusterTimeAuthorityCurrentTimeMillis();

    /** How far this instance's clock is off the time authority's, in milliseconds. */
    long getTimeSkew();

    long getCurrentTick(ClusterTimeUnit unit);

    /**
     * Tells the listener when {@code numOfTicks} ticks have passed.
     * @return the tick it will be told of
     */
    long listenForNextTick(long numOfTicks, ClusterTimeUnit unit, ClusterTimerListener listener);

    /**
     * As {@link #listenForNextTick(long, ClusterTimeUnit, ClusterTimerListener)}, telling the
     * listener the given delay after the tick.
     */
    long listenForNextTick(long numOfTicks, ClusterTimeUnit unit, int callbackDelayInMilliSec, ClusterTimerListener listener);
}
