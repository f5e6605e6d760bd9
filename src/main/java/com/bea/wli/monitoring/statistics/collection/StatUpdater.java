package com.bea.wli.monitoring.statistics.collection;

/**
 * What the runtime updates a statistic of a resource through, while messages are processed. The
 * values go into the current tick of the statistics manager.
 */
public interface StatUpdater
{
    /** A statistic of type COUNT. */
    interface Counter
    {
        void increment();
    }

    /** A statistic of type INTERVAL: one elapsed time per update. */
    interface Interval
    {
        void update(long elapsedMillis);
    }

    /** A statistic of type STATUS: the current status code. */
    interface Status
    {
        void set(long status);
    }
}
