package com.bea.wli.monitoring.statistics.aggregation;

import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.StatisticsManager;
import com.bea.wli.monitoring.statistics.collection.Snapshot;
import com.bea.wli.timer.ClusterTimeUnit;
import com.bea.wli.timer.ClusterTimer;
import com.bea.wli.timer.ClusterTimerListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import weblogic.i18n.logging.NonCatalogLogger;

/**
 * Takes the statistics of the server in at every minute of the cluster timer, keeps the ticks of
 * the longest aggregation interval in use, and hands a snapshot of them to the publishers.
 */
public class Aggregator implements ClusterTimerListener
{
    private static final NonCatalogLogger log = new NonCatalogLogger("Aggregator");

    private final StatisticsManager _statManager;
    private final List<Publish> _publishers = new CopyOnWriteArrayList<Publish>();
    private final TreeMap<Long, Map<String, Map<Ref, Map<String, Snapshot.Value>>>> _buckets =
        new TreeMap<Long, Map<String, Map<Ref, Map<String, Snapshot.Value>>>>();
    private volatile ClusterTimer _timer;

    public Aggregator(StatisticsManager statManager)
    {
        _statManager = statManager;
    }

    public void registerAggregationResultPublisher(Publish publisher)
    {
        _publishers.add(publisher);
    }

    public void unregisterAggregationResultPublisher(Publish publisher)
    {
        _publishers.remove(publisher);
    }

    /** From now on a tick is taken at every minute of the timer. */
    public void start(ClusterTimer timer)
    {
        _timer = timer;
        timer.listenForNextTick(1, ClusterTimeUnit.MINUTES, this);
    }

    /** No further tick is taken (the one the timer waits for is ignored). */
    public void stop()
    {
        _timer = null;
    }

    public void onTick(long tick, ClusterTimeUnit unit)
    {
        ClusterTimer timer = _timer;
        if (timer == null)
        {
            return;
        }
        try
        {
            aggregate(tick);
        }
        finally
        {
            if (_timer == timer)
            {
                timer.listenForNextTick(1, ClusterTimeUnit.MINUTES, this);
            }
        }
    }

    /**
     * Ends a tick: what the server counted since the tick before becomes the bucket of this tick,
     * and every publisher is told (a failing publisher is logged; the others are still told).
     */
    public void aggregate(long tick)
    {
        ExpirationContext ctx;
        synchronized (this)
        {
            Map<String, Map<Ref, Map<String, Snapshot.Value>>> bucket =
                new HashMap<String, Map<Ref, Map<String, Snapshot.Value>>>();
            bucket.put(_statManager.getServerName(), _statManager.collect());
            _buckets.put(tick, bucket);
            long keep = _statManager.getMetadataTable().getMaxAggregationInterval();
            _buckets.headMap(tick - keep, true).clear();
            NavigableMap<Long, Map<String, Map<Ref, Map<String, Snapshot.Value>>>> copy =
                new TreeMap<Long, Map<String, Map<Ref, Map<String, Snapshot.Value>>>>(_buckets);
            ctx = new ExpirationContext(tick, new Snapshot.ClusterSnapshot(
                tick, Collections.singleton(_statManager.getServerName()), Collections.unmodifiableNavigableMap(copy)));
        }
        for (Publish p : _publishers)
        {
            try
            {
                p.doPublish(tick, ctx);
            }
            catch (Exception e)
            {
                log.error("Failed to publish the statistics of tick " + tick, e);
            }
        }
    }

    /** Drops the kept ticks of the resource (of every resource when null). */
    public synchronized void forget(Ref resourceRef)
    {
        for (Map.Entry<Long, Map<String, Map<Ref, Map<String, Snapshot.Value>>>> e : _buckets.entrySet())
        {
            Map<String, Map<Ref, Map<String, Snapshot.Value>>> bucket =
                new HashMap<String, Map<Ref, Map<String, Snapshot.Value>>>();
            for (Map.Entry<String, Map<Ref, Map<String, Snapshot.Value>>> s : e.getValue().entrySet())
            {
                Map<Ref, Map<String, Snapshot.Value>> perServer = new HashMap<Ref, Map<String, Snapshot.Value>>();
                if (resourceRef != null)
                {
                    perServer.putAll(s.getValue());
                    perServer.remove(resourceRef);
                }
                bucket.put(s.getKey(), perServer);
            }
            e.setValue(bucket);
        }
    }
}
