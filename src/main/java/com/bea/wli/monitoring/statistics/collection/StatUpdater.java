package com.bea.wli.monitoring.statistics.collection;

/**
 * What the runtime updates a statistic of a resource through, while messages are processed. The
 * values go into the current tick of the statistics manager.
 */
public interface StatUpdater
{
    /** A statistic updater by the statistic's name. */
    interface Named
    {
        /** The name of the statistic, for messages about a failed update. */
        default String getStatisticName()
        {
            return String.valueOf(this);
        }
    }

    /** A statistic of type COUNT. */
    interface Counter extends Named
    {
        void increment();
    }

    /** A statistic of type INTERVAL: one elapsed time per update. */
    interface Interval extends Named
    {
        void update(long elapsedMillis);

        /** Starts an interval: the begin time that endIntervalFast takes. */
        default long beginIntervalFast()
        {
            return System.currentTimeMillis();
        }

        /** Ends the interval begun at the given time and records its elapsed time. */
        default void endIntervalFast(long beginTime)
        {
            update(System.currentTimeMillis() - beginTime);
        }
    }

    /** A statistic of type STATUS: the current status code. */
    interface Status
    {
        void set(long status);
    }
}
