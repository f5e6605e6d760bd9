package com.bea.wli.monitoring.statistics;

import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.StatisticType;
import com.bea.wli.monitoring.statistics.aggregation.Aggregator;
import com.bea.wli.monitoring.statistics.collection.Snapshot;
import com.bea.wli.monitoring.statistics.collection.StatUpdater;
import com.bea.wli.monitoring.statistics.metadata.DerivedStatMetadataTable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The statistics of the resources of this server. The runtime updates them through the updaters
 * while messages are processed; at each tick the aggregator takes what was counted since the tick
 * before.
 */
public class StatisticsManager
{
    private final String _serverName;
    private final DerivedStatMetadataTable _metadataTable;
    private final Aggregator _aggregator;
    private final Map<Ref, Map<String, Cell>> _cells = new ConcurrentHashMap<Ref, Map<String, Cell>>();

    public StatisticsManager(String serverName, DerivedStatMetadataTable metadataTable)
    {
        _serverName = serverName;
        _metadataTable = metadataTable;
        _aggregator = new Aggregator(this);
    }

    public String getServerName()
    {
        return _serverName;
    }

    public DerivedStatMetadataTable getMetadataTable()
    {
        return _metadataTable;
    }

    /** Takes the statistics of this server in at each tick and tells the publishers. */
    public Aggregator getLocalAggregator()
    {
        return _aggregator;
    }

    public StatUpdater.Counter getCounterUpdater(Ref resourceRef, String statName)
    {
        return cell(resourceRef, statName, StatisticType.COUNT);
    }

    public StatUpdater.Interval getIntervalUpdater(Ref resourceRef, String statName)
    {
        return cell(resourceRef, statName, StatisticType.INTERVAL);
    }

    public StatUpdater.Status getStatusUpdater(Ref resourceRef, String statName)
    {
        return cell(resourceRef, statName, StatisticType.STATUS);
    }

    /** The status a STATUS statistic of the resource has now (null for another or an unset one). */
    public Snapshot.Value getStatus(Ref resourceRef, String statName)
    {
        Map<String, Cell> stats = _cells.get(resourceRef);
        Cell c = stats == null ? null : stats.get(statName);
        return c == null || c._type != StatisticType.STATUS ? null : c.peek();
    }

    /**
     * Drops what was counted for the resource since the last tick, and the aggregator's ticks of
     * it: its statistics start again from zero.
     * @param resourceRef the resource, or null for every resource
     */
    public void reset(Ref resourceRef)
    {
        for (Map.Entry<Ref, Map<String, Cell>> e : _cells.entrySet())
        {
            if (resourceRef == null || resourceRef.equals(e.getKey()))
            {
                for (Cell c : e.getValue().values())
                {
                    c.take();
                }
            }
        }
        _aggregator.forget(resourceRef);
    }

    /** What was counted since the last call, per resource and statistic; counting starts again. */
    public Map<Ref, Map<String, Snapshot.Value>> collect()
    {
        Map<Ref, Map<String, Snapshot.Value>> result = new HashMap<Ref, Map<String, Snapshot.Value>>();
        for (Map.Entry<Ref, Map<String, Cell>> e : _cells.entrySet())
        {
            Map<String, Snapshot.Value> stats = new HashMap<String, Snapshot.Value>();
            for (Map.Entry<String, Cell> c : e.getValue().entrySet())
            {
                stats.put(c.getKey(), c.getValue().take());
            }
            result.put(e.getKey(), stats);
        }
        return result;
    }

    private Cell cell(Ref resourceRef, String statName, StatisticType type)
    {
        if (resourceRef == null || statName == null)
        {
            throw new IllegalArgumentException("A statistic needs a resource and a name");
        }
        Map<String, Cell> stats = _cells.computeIfAbsent(resourceRef, r -> new ConcurrentHashMap<String, Cell>());
        Cell c = stats.computeIfAbsent(statName, n -> new Cell(type));
        if (c._type != type)
        {
            throw new IllegalStateException("Statistic " + statName + " of " + resourceRef + " is a "
                                            + c._type + ", not a " + type);
        }
        return c;
    }

    /** One statistic of one resource during the current tick. */
    private static final class Cell implements StatUpdater.Counter, StatUpdater.Interval, StatUpdater.Status
    {
        private final StatisticType _type;
        private long _count;
        private long _sum;
        private long _min;
        private long _max;
        private long _initialStatus = Snapshot.Value.NO_STATUS;
        private long _currentStatus = Snapshot.Value.NO_STATUS;

        Cell(StatisticType type)
        {
            _type = type;
        }

        public synchronized void increment()
        {
            _count++;
        }

        public synchronized void update(long elapsedMillis)
        {
            _min = _count == 0 ? elapsedMillis : Math.min(_min, elapsedMillis);
            _max = _count == 0 ? elapsedMillis : Math.max(_max, elapsedMillis);
            _count++;
            _sum += elapsedMillis;
        }

        public synchronized void set(long status)
        {
            if (_initialStatus == Snapshot.Value.NO_STATUS)
            {
                _initialStatus = _currentStatus == Snapshot.Value.NO_STATUS ? status : _currentStatus;
            }
            _currentStatus = status;
        }

        /** The value of the tick so far. */
        synchronized Snapshot.Value peek()
        {
            return new Snapshot.Value(_type, _count, _sum, _min, _max,
                                      _initialStatus == Snapshot.Value.NO_STATUS ? _currentStatus : _initialStatus,
                                      _currentStatus);
        }

        /** The value of the tick that ends; the next tick's status starts where this one ended. */
        synchronized Snapshot.Value take()
        {
            Snapshot.Value v = peek();
            _count = 0;
            _sum = 0;
            _min = 0;
            _max = 0;
            _initialStatus = Snapshot.Value.NO_STATUS;
            return v;
        }
    }
}
