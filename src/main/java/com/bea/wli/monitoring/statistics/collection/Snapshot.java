package com.bea.wli.monitoring.statistics.collection;

import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.StatisticType;
import com.bea.wli.monitoring.statistics.RuleInfo;
import com.bea.wli.monitoring.statistics.metadata.DerivedStatMetadataTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;

/**
 * Statistics as the aggregator holds them: per tick (a minute of the cluster timer), per server,
 * per resource, the value of each statistic during that tick.
 */
public final class Snapshot
{
    private Snapshot()
    {
    }

    /**
     * The value of one statistic over one or more ticks. For a COUNT the count; for an INTERVAL the
     * number of updates, their sum, minimum and maximum; for a STATUS the status at the start and
     * at the end (-1 when none was set).
     */
    public static final class Value implements Serializable
    {
        private static final long serialVersionUID = 1L;

        public static final long NO_STATUS = -1L;

        private final StatisticType _type;
        private final long _count;
        private final long _sum;
        private final long _min;
        private final long _max;
        private final long _initialStatus;
        private final long _currentStatus;

        public Value(StatisticType type, long count, long sum, long min, long max, long initialStatus, long currentStatus)
        {
            _type = type;
            _count = count;
            _sum = sum;
            _min = min;
            _max = max;
            _initialStatus = initialStatus;
            _currentStatus = currentStatus;
        }

        public StatisticType getType()
        {
            return _type;
        }

        public long getCount()
        {
            return _count;
        }

        public long getSum()
        {
            return _sum;
        }

        /** 0 when there were no updates. */
        public long getMin()
        {
            return _count == 0 ? 0 : _min;
        }

        public long getMax()
        {
            return _count == 0 ? 0 : _max;
        }

        /** The sum divided by the count; 0 when there were no updates. */
        public long getAverage()
        {
            return _count == 0 ? 0 : _sum / _count;
        }

        public long getInitialStatus()
        {
            return _initialStatus;
        }

        public long getCurrentStatus()
        {
            return _currentStatus;
        }

        /** This value followed by a later one (of another tick or server). */
        public Value merge(Value later)
        {
            if (later._type != _type)
            {
                throw new IllegalArgumentException("Cannot merge a " + _type + " statistic with a " + later._type);
            }
            long min = _count == 0 ? later._min : later._count == 0 ? _min : Math.min(_min, later._min);
            long max = _count == 0 ? later._max : later._count == 0 ? _max : Math.max(_max, later._max);
            long initial = _initialStatus != NO_STATUS ? _initialStatus : later._initialStatus;
            long current = later._currentStatus != NO_STATUS ? later._currentStatus : _currentStatus;
            return new Value(_type, _count + later._count, _sum + later._sum, min, max, initial, current);
        }

        public String toString()
        {
            switch (_type)
            {
                case COUNT: return String.valueOf(_count);
                case INTERVAL: return "count=" + _count + " sum=" + _sum + " min=" + getMin() + " max=" + getMax();
                default: return _initialStatus + "->" + _currentStatus;
            }
        }
    }

    /**
     * The statistics of all servers as they stand after a tick: the buckets of the recent ticks, up
     * to the longest aggregation interval in use.
     */
    public static final class ClusterSnapshot implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private final long _tick;
        private final Collection<String> _servers;
        private final NavigableMap<Long, Map<String, Map<Ref, Map<String, Value>>>> _buckets;

        /**
         * @param buckets per tick, per server, per resource, per statistic name; not copied
         */
        public ClusterSnapshot(long tick, Collection<String> servers,
                               NavigableMap<Long, Map<String, Map<Ref, Map<String, Value>>>> buckets)
        {
            _tick = tick;
            _servers = Collections.unmodifiableCollection(servers);
            _buckets = buckets;
        }

        public long getTick()
        {
            return _tick;
        }

        /** The names of the servers whose statistics this snapshot holds. */
        public Collection<String> getAllservers()
        {
            return _servers;
        }

        /**
         * What the servers counted during one tick: per server, per resource, per statistic name;
         * empty when the snapshot holds no bucket of that tick.
         */
        public Map<String, Map<Ref, Map<String, Value>>> getBucket(long tick)
        {
            Map<String, Map<Ref, Map<String, Value>>> bucket = _buckets.get(tick);
            return bucket == null ? Collections.<String, Map<Ref, Map<String, Value>>>emptyMap()
                                  : Collections.unmodifiableMap(bucket);
        }

        /** The rules whose aggregation interval ends with this snapshot's tick. */
        public List<RuleInfo> getExpiredRules(DerivedStatMetadataTable metadataTable)
        {
            List<RuleInfo> result = new ArrayList<RuleInfo>();
            for (RuleInfo info : metadataTable.getRules())
            {
                if (_tick % info.getAggregationInterval() == 0)
                {
                    result.add(info);
                }
            }
            return result;
        }

        /**
         * A statistic of a resource over the aggregation interval that ends with this snapshot's
         * tick (the last {@code aggregationInterval} ticks).
         * @param serverName the server, or null for the whole cluster
         * @return null when the statistic had no value in that interval
         */
        public Value getValue(String serverName, Ref resourceRef, String statName, long aggregationInterval)
        {
            Value result = null;
            for (Map<String, Map<Ref, Map<String, Value>>> perServer
                    : _buckets.subMap(_tick - aggregationInterval, false, _tick, true).values())
            {
                for (Map.Entry<String, Map<Ref, Map<String, Value>>> e : perServer.entrySet())
                {
                    if (serverName != null && !serverName.equals(e.getKey()))
                    {
                        continue;
                    }
                    Map<String, Value> stats = e.getValue().get(resourceRef);
                    Value v = stats == null ? null : stats.get(statName);
                    if (v != null)
                    {
                        result = result == null ? v : result.merge(v);
                    }
                }
            }
            return result;
        }
    }
}
