package com.bea.wli.monitoring.statistics.aggregation;

import com.bea.wli.monitoring.statistics.collection.Snapshot;

/**
 * What a tick hands to the publishers: the tick and the statistics of the cluster as they stand
 * after it.
 */
public final class ExpirationContext
{
    private final long _tick;
    private final Snapshot.ClusterSnapshot _snapshot;

    public ExpirationContext(long tick, Snapshot.ClusterSnapshot snapshot)
    {
        _tick = tick;
        _snapshot = snapshot;
    }

    public long getTick()
    {
        return _tick;
    }

    public Snapshot.ClusterSnapshot getSnapshot()
    {
        return _snapshot;
    }
}
