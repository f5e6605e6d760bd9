/*
 * Keeps the statistics the local aggregator publishes each tick and answers retrieval queries from
 * them. doPublish stores each tick's per-server, per-resource, per-statistic snapshot in a window
 * of kept ticks, and merges it into running totals counted since each resource's last reset.
 * Committed reset records reach reset through ResetListener; reset clears totals and moves reset
 * ticks, so buckets at or before those ticks are no longer read. retrieveStats merges raw values
 * over an interval, or from the totals, adds this server's current status, derives the two rates
 * and filters by predicates. All shared state is guarded by the instance lock; the static
 * getStatInfo lists which statistics a service definition exposes.
 */
package com.bea.wli.sb.management.monitoring;

import com.bea.alsb.alert.AlertStatConstants;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.resource.ChangeDescriptor;
import com.bea.wli.monitoring.StatisticType;
import com.bea.wli.monitoring.statistics.NonQualifiedStatDescriptor;
import com.bea.wli.monitoring.statistics.NonQualifiedValue;
import com.bea.wli.monitoring.statistics.ResetRecordTypeDef;
import com.bea.wli.monitoring.statistics.ResourceStatInfo;
import com.bea.wli.monitoring.statistics.StatisticsManager;
import com.bea.wli.monitoring.statistics.aggregation.ExpirationContext;
import com.bea.wli.monitoring.statistics.aggregation.Publish;
import com.bea.wli.monitoring.statistics.collection.ResetRecord;
import com.bea.wli.monitoring.statistics.collection.Snapshot;
import com.bea.wli.monitoring.statistics.retrieval.AggregatedDataNotAvailableException;
import com.bea.wli.monitoring.statistics.retrieval.RetrievalQuery;
import com.bea.wli.monitoring.statistics.retrieval.RetrievalQueryResult;
import com.bea.wli.sb.management.internal.ServiceDefinitions;
import com.bea.wli.sb.monitoring.StatConstants;
import com.bea.wli.sb.resources.DefaultResourceListener;
import com.bea.wli.sb.services.MonitoringType;
import com.bea.wli.sb.services.PipelineMonitoringLevelEnum;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.util.RouterElement;
import com.bea.wli.sb.util.RouterElementFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The statistics of the services as the aggregator of this server took them in, retrieved over
 * an aggregation interval: the last minutes of each tick (the interval a query names, or each
 * service's own), or everything counted since the statistics of the service were last reset. The
 * success and failure rates are derived from the message and error counts.
 */
public class StatisticsRetriever implements StatisticsRetrieverMBean, Publish
{
    /**
     * The two rates are never collected; value derives them from the message and error counts
     * below.
     */
    private static final String SUCCESS_RATE = "Transport.success-rate";
    private static final String FAILURE_RATE = "Transport.failure-rate";
    private static final String MESSAGES = "Transport.message-count";
    private static final String ERRORS = "Transport.error-count";

    private final ConfigService _configService;
    private final StatisticsManager _statManager;
    /** The ticks of the longest aggregation interval (a day) the statistics are kept for. */
    private static final long KEPT_TICKS = 24 * 60;

    /** The tick the aggregator last published; -1 before the first one. */
    private long _latestTick = -1;
    /**
     * The servers the last published snapshot listed; retrieveStats reports queried servers
     * outside this set as missing. It is empty until the first publish.
     */
    private Set<String> _servers = Collections.emptySet();
    /** What the servers counted during each kept tick: per server, per resource, per statistic. */
    private final TreeMap<Long, Map<String, Map<Ref, Map<String, Snapshot.Value>>>> _buckets =
        new TreeMap<Long, Map<String, Map<Ref, Map<String, Snapshot.Value>>>>();
    /** What was counted since the last reset: per server, per resource, per statistic. */
    private final Map<String, Map<Ref, Map<String, Snapshot.Value>>> _totals =
        new HashMap<String, Map<Ref, Map<String, Snapshot.Value>>>();
    /** The tick of the last reset of each resource, and of all of them. */
    private final Map<Ref, Long> _resetTicks = new HashMap<Ref, Long>();
    /**
     * The tick of the last reset of all resources; Long.MIN_VALUE means there was none, so every
     * tick lies after it.
     */
    private long _resetAllTick = Long.MIN_VALUE;

    public StatisticsRetriever(ConfigService configService, StatisticsManager statManager)
    {
        _configService = configService;
        _statManager = statManager;
        // As a registered publisher this object receives doPublish calls from the local
        // aggregator, and the listener feeds committed reset records to reset.
        statManager.getLocalAggregator().registerAggregationResultPublisher(this);
        configService.registerResourceLifecycleListener(new ResetListener());
    }

    /** Takes in the statistics of a tick. */
    public synchronized void doPublish(long tick, ExpirationContext ctx)
    {
        // The whole snapshot of this tick across servers; it is stored in the window as is, and
        // merged into the totals below.
        Map<String, Map<Ref, Map<String, Snapshot.Value>>> bucket = ctx.getSnapshot().getBucket(tick);
        _latestTick = tick;
        // The server set is replaced with each publish rather than accumulated.
        _servers = new HashSet<String>(ctx.getSnapshot().getAllservers());
        _buckets.put(tick, bucket);
        // Drops ticks at or below tick minus KEPT_TICKS. For example, publishing tick 2000 removes
        // tick 560 and older, leaving at most ticks 561 to 2000, which is 1440 buckets.
        _buckets.headMap(tick - KEPT_TICKS, true).clear();
        for (Map.Entry<String, Map<Ref, Map<String, Snapshot.Value>>> s : bucket.entrySet())
        {
            // The server's totals map is created even when every resource in this tick is then
            // skipped.
            Map<Ref, Map<String, Snapshot.Value>> server = _totals.get(s.getKey());
            if (server == null)
            {
                server = new HashMap<Ref, Map<String, Snapshot.Value>>();
                _totals.put(s.getKey(), server);
            }
            for (Map.Entry<Ref, Map<String, Snapshot.Value>> r : s.getValue().entrySet())
            {
                // Ticks at or before the resource's effective reset tick stay out of the totals,
                // so counts a reset record covers are not added back when they arrive late.
                if (tick <= resetTick(r.getKey()))
                {
                    continue;
                }
                Map<String, Snapshot.Value> stats = server.get(r.getKey());
                if (stats == null)
                {
                    stats = new HashMap<String, Snapshot.Value>();
                    server.put(r.getKey(), stats);
                }
                for (Map.Entry<String, Snapshot.Value> v : r.getValue().entrySet())
                {
                    Snapshot.Value before = stats.get(v.getKey());
                    // The first value of a statistic is stored as it is; later ticks are merged
                    // into the running total.
                    stats.put(v.getKey(), before == null ? v.getValue() : before.merge(v.getValue()));
                }
            }
        }
    }

    /** Forgets what was counted of the resource (of every resource when null) up to the tick. */
    synchronized void reset(Ref resourceRef, long tick)
    {
        if (resourceRef == null)
        {
            // Taking the max keeps the reset tick from moving backwards when records arrive out of
            // order; a record for tick 90 after one for 100 leaves 100.
            _resetAllTick = Math.max(_resetAllTick, tick);
            for (Iterator<Long> i = _resetTicks.values().iterator(); i.hasNext();)
            {
                // Per-resource ticks at or below the reset-all tick add nothing, because resetTick
                // takes the max anyway; dropping them keeps the map small.
                if (i.next() <= _resetAllTick)
                {
                    i.remove();
                }
            }
        }
        else
        {
            _resetTicks.put(resourceRef, Math.max(resetTick(resourceRef), tick));
        }
        // The running totals of the resource, or of every resource, are dropped on every server;
        // from then on doPublish merges only ticks after the reset tick.
        for (Map<Ref, Map<String, Snapshot.Value>> server : _totals.values())
        {
            if (resourceRef == null)
            {
                server.clear();
            }
            else
            {
                server.remove(resourceRef);
            }
        }
    }

    private long resetTick(Ref resourceRef)
    {
        Long t = _resetTicks.get(resourceRef);
        // The effective reset is the later of the resource's own reset and the reset of all. For
        // example, an own reset at 50 and a reset-all at 80 give 80; with no own reset, the
        // reset-all tick is used, or Long.MIN_VALUE if there was none.
        return t == null ? _resetAllTick : Math.max(t, _resetAllTick);
    }

    public synchronized RetrievalQueryResult retrieveStats(RetrievalQuery query) throws Exception
    {
        // Before the first publish there is nothing to answer from, so the query fails instead of
        // returning empty values.
        if (_latestTick < 0)
        {
            throw new AggregatedDataNotAvailableException("No statistics were aggregated yet");
        }
        // The queried servers the last snapshot did not list, sorted; a null server list means all
        // servers, and none are missing.
        Set<String> missing = new TreeSet<String>();
        if (query.getServers() != null)
        {
            missing.addAll(query.getServers());
            missing.removeAll(_servers);
        }
        RetrievalQueryResult result = new RetrievalQueryResult(query.getStatNames(), missing);
        // Without explicit refs, the resources are those that have data in the totals or in the
        // kept buckets of the queried servers.
        for (Ref ref : query.getRefs() != null ? query.getRefs() : resources(query))
        {
            // RESOURCE_INTERVAL asks for each service's own monitoring interval, so different
            // resources in one query can cover different spans.
            long interval = query.getAggregationInterval() == RetrievalQuery.RESOURCE_INTERVAL
                            ? aggregationInterval(ref) : query.getAggregationInterval();
            List<NonQualifiedValue> values = new ArrayList<NonQualifiedValue>();
            for (String stat : query.getStatNames())
            {
                values.add(value(query.getServers(), ref, stat, interval));
            }
            boolean matches = true;
            // Each predicate names a statistic, and the resource is kept only when every one is
            // non-zero over the same interval; for example, a predicate on the error count drops
            // services with no errors. An empty predicate list keeps every resource.
            for (String predicate : query.getPredicates())
            {
                matches &= isNonZero(value(query.getServers(), ref, predicate, interval));
            }
            if (matches)
            {
                result.add(ref, values);
            }
        }
        return result;
    }

    /** The resources that have statistics in the kept ticks or since their last reset, in order. */
    private Set<Ref> resources(RetrievalQuery query)
    {
        // The TreeSet orders the refs and removes the duplicates that come from several servers
        // and ticks.
        Set<Ref> refs = new TreeSet<Ref>();
        for (Map.Entry<String, Map<Ref, Map<String, Snapshot.Value>>> s : _totals.entrySet())
        {
            if (query.getServers() == null || query.getServers().contains(s.getKey()))
            {
                refs.addAll(s.getValue().keySet());
            }
        }
        for (Map.Entry<Long, Map<String, Map<Ref, Map<String, Snapshot.Value>>>> b : _buckets.entrySet())
        {
            long t = b.getKey();
            for (Map.Entry<String, Map<Ref, Map<String, Snapshot.Value>>> s : b.getValue().entrySet())
            {
                if (query.getServers() == null || query.getServers().contains(s.getKey()))
                {
                    for (Ref r : s.getValue().keySet())
                    {
                        // Bucket entries from ticks at or before the resource's reset do not make
                        // it appear; the totals need no such check, since reset cleared them and
                        // doPublish skips older ticks.
                        if (t > resetTick(r))
                        {
                            refs.add(r);
                        }
                    }
                }
            }
        }
        return refs;
    }

    private NonQualifiedValue value(Set<String> servers, Ref ref, String stat, long interval)
    {
        // failure = 100 × errors / messages. For example, 200 messages and 5 errors give a failure
        // rate of 2.5 and a success rate of 97.5. No message value, or a count of zero, gives null
        // rather than a division by zero, and a missing error value counts as 0.
        if (SUCCESS_RATE.equals(stat) || FAILURE_RATE.equals(stat))
        {
            Snapshot.Value messages = raw(servers, ref, MESSAGES, interval);
            if (messages == null || messages.getCount() == 0)
            {
                return null;
            }
            Snapshot.Value errors = raw(servers, ref, ERRORS, interval);
            double failure = 100.0 * (errors == null ? 0 : errors.getCount()) / messages.getCount();
            return new NonQualifiedValue.RatioValue(FAILURE_RATE.equals(stat) ? failure : 100.0 - failure);
        }
        Snapshot.Value v = raw(servers, ref, stat, interval);
        // a status is shown as it is now, not as the last tick left it
        Snapshot.Value now = servers == null || servers.contains(_statManager.getServerName())
                             ? _statManager.getStatus(ref, stat) : null;
        // The current status comes from the local manager only when the query includes this
        // server, or all servers; it is merged with the tick value, or used alone when there is
        // none.
        v = now == null ? v : v == null ? now : v.merge(now);
        // Null when neither the ticks nor the current status hold the statistic.
        return v == null ? null : NonQualifiedValue.valueOf(v);
    }

    /** The statistic over the interval that ends with the latest tick, or since the last reset. */
    private Snapshot.Value raw(Set<String> servers, Ref ref, String stat, long interval)
    {
        Snapshot.Value result = null;
        // Long.MAX_VALUE as the interval means everything since the last reset, which is read from
        // the totals instead of the buckets.
        if (interval == Long.MAX_VALUE)
        {
            for (Map.Entry<String, Map<Ref, Map<String, Snapshot.Value>>> s : _totals.entrySet())
            {
                Map<String, Snapshot.Value> stats = s.getValue().get(ref);
                Snapshot.Value v = stats == null ? null : stats.get(stat);
                // Values are merged only for servers the query names, or for every server when it
                // names none.
                if (v != null && (servers == null || servers.contains(s.getKey())))
                {
                    result = result == null ? v : result.merge(v);
                }
            }
            return result;
        }
        // The window starts at the later of interval ticks back and the reset tick, and tailMap
        // excludes that start. For example, latest tick 1000 and interval 5 read ticks 996 to
        // 1000; a reset at 998 leaves only 999 and 1000.
        long from = Math.max(_latestTick - interval, resetTick(ref));
        for (Map<String, Map<Ref, Map<String, Snapshot.Value>>> bucket : _buckets.tailMap(from, false).values())
        {
            for (Map.Entry<String, Map<Ref, Map<String, Snapshot.Value>>> s : bucket.entrySet())
            {
                Map<String, Snapshot.Value> stats = s.getValue().get(ref);
                Snapshot.Value v = stats == null ? null : stats.get(stat);
                if (v != null && (servers == null || servers.contains(s.getKey())))
                {
                    result = result == null ? v : result.merge(v);
                }
            }
        }
        return result;
    }

    private static boolean isNonZero(NonQualifiedValue v)
    {
        // Each value kind is tested on its own count, status or percentage; any other value, null
        // included, counts as zero.
        if (v instanceof NonQualifiedValue.CountValue)
        {
            return ((NonQualifiedValue.CountValue) v).getCount() > 0;
        }
        if (v instanceof NonQualifiedValue.IntervalValue)
        {
            return ((NonQualifiedValue.IntervalValue) v).getCount() > 0;
        }
        if (v instanceof NonQualifiedValue.StatusValue)
        {
            return ((NonQualifiedValue.StatusValue) v).getCurrentStatus() > 0;
        }
        // A failure-rate predicate passes only when some errors were counted, and a success-rate
        // predicate only when some messages succeeded.
        return v instanceof NonQualifiedValue.RatioValue && ((NonQualifiedValue.RatioValue) v).getPercentage() > 0;
    }

    /** The aggregation interval of the service's monitoring (one minute when it names none). */
    private long aggregationInterval(Ref ref)
    {
        // The service's monitoring interval, for example 10 gives 10. An interval below 1, no
        // monitoring element, or any failure reading the definition (no core entry, not a service,
        // not found) gives one tick.
        try
        {
            MonitoringType m = definition(ref).getCoreEntry().getMonitoring();
            return m != null && m.getAggregationInterval() >= 1 ? m.getAggregationInterval() : 1;
        }
        catch (Exception e)
        {
            return 1;
        }
    }

    private ServiceDefinition definition(Ref ref) throws NotFoundException
    {
        // Reads the resource from the core configuration, the null session, so edits in open
        // sessions do not change the interval used.
        return ServiceDefinitions.toDefinition(_configService.getConfigContext(null).getResourceData(ref, false));
    }

    public ResourceStatInfo getStatInfo(Ref resourceRef) throws Exception
    {
        // A NotFoundException for an unknown resource propagates to the caller.
        return getStatInfo(resourceRef, definition(resourceRef));
    }

    /**
     * The statistics of a service as its definition gives them: its alert counts; its transport
     * statistics (for a business service also those of each endpoint URI and their statuses); the
     * security errors; for a proxy the statistics of its message flow, of its pipelines and route
     * nodes when monitored at pipeline level or finer, and of its actions at action level.
     */
    public static ResourceStatInfo getStatInfo(Ref ref, ServiceDefinition def)
    {
        // A LinkedHashSet keeps the statistics in the order they are added.
        Set<NonQualifiedStatDescriptor> sds = new LinkedHashSet<NonQualifiedStatDescriptor>();
        for (String s : AlertStatConstants.ALERT_STATISTICS_LIST)
        {
            sds.add(count(s));
        }
        // Only the proxy type id counts as a proxy; every other type is described as a business
        // service.
        boolean proxy = "ProxyService".equals(ref.getTypeId());
        sds.add(count(MESSAGES));
        sds.add(count(ERRORS));
        sds.add(interval("Transport.response-time"));
        if (!proxy)
        {
            sds.add(count("Transport.failover-count"));
            sds.add(interval("Transport.throttling-time"));
            sds.add(count("Transport.cache-hit-count"));
            // For each endpoint URI, names ending in the response-time suffix become intervals,
            // names ending in the status suffix become statuses, and all others become counts.
            if (def.getEndpointConfig() != null)
            {
                for (URIType uri : def.getEndpointConfig().getURIArray())
                {
                    for (String s : StatConstants.getAllURIStatNames(uri.getValue()))
                    {
                        sds.add(s.endsWith("." + StatConstants.RESPONSE_TIME) ? interval(s)
                                : s.endsWith("." + StatConstants.STATUS) ? status(s) : count(s));
                    }
                }
            }
            for (String s : StatConstants.URI_STATUS_STATISTICS_LIST)
            {
                sds.add(status(s));
            }
            for (String s : StatConstants.TRANSPORT_STATISTICS_FOR_BUS_SVC_LIST_STATUS)
            {
                sds.add(status(s));
            }
        }
        for (String s : StatConstants.WSS_STATISTICS_LIST)
        {
            sds.add(count(s));
        }
        if (proxy)
        {
            for (String s : StatConstants.ROUTER_STATISTICS_LIST)
            {
                sds.add(s.endsWith("." + StatConstants.ELAPSED_TIME) ? interval(s) : count(s));
            }
            MonitoringType m = def.getCoreEntry() == null ? null : def.getCoreEntry().getMonitoring();
            // With no monitoring element or no level set, the pipeline level is assumed. The
            // service level adds no flow statistics, and the action level also adds action elapsed
            // times.
            PipelineMonitoringLevelEnum.Enum level = m == null || !m.isSetPipelineMonitoringLevel()
                                                     ? PipelineMonitoringLevelEnum.PIPELINE
                                                     : m.getPipelineMonitoringLevel();
            if (def.getRouter() != null && !PipelineMonitoringLevelEnum.SERVICE.equals(level))
            {
                addFlowStats(RouterElementFactory.toRouterElement(def.getRouter()), sds,
                             PipelineMonitoringLevelEnum.ACTION.equals(level));
            }
        }
        return new ResourceStatInfo(ref, sds);
    }

    /**
     * Walks the flow tree depth first. Pipelines and route nodes add their stat names, and an
     * action adds one elapsed-time interval. The sequences of every element are descended,
     * whatever its type.
     */
    private static void addFlowStats(RouterElement re, Set<NonQualifiedStatDescriptor> sds, boolean actions)
    {
        List<String> names = Collections.emptyList();
        if (re.getType() == RouterElement.Type.Pipeline)
        {
            names = StatConstants.getPipelineStatNames(re.getId());
        }
        else if (re.getType() == RouterElement.Type.RouteNode)
        {
            names = StatConstants.getRouteNodeStatNames(re.getId());
        }
        else if (re.getType() == RouterElement.Type.Action && actions && re.getId() != null)
        {
            // Actions are added only at the action level, and an action without an id is skipped
            // because no stat name can be built for it.
            sds.add(interval(StatConstants.makeActionStatElapsedTime(re.getId())));
        }
        for (String s : names)
        {
            // Elapsed-time names become interval statistics; all other pipeline and route-node
            // names are counts.
            sds.add(s.endsWith("." + StatConstants.ELAPSED_TIME) ? interval(s) : count(s));
        }
        for (RouterElement.Sequence seq : re.getSequences())
        {
            for (RouterElement child : seq.getNodes())
            {
                addFlowStats(child, sds, actions);
            }
        }
    }

    private static NonQualifiedStatDescriptor count(String name)
    {
        return new NonQualifiedStatDescriptor(StatisticType.COUNT, name);
    }

    private static NonQualifiedStatDescriptor interval(String name)
    {
        return new NonQualifiedStatDescriptor(StatisticType.INTERVAL, name);
    }

    private static NonQualifiedStatDescriptor status(String name)
    {
        return new NonQualifiedStatDescriptor(StatisticType.STATUS, name);
    }

    /** Forgets what was counted of a resource when its reset record is committed. */
    private final class ResetListener extends DefaultResourceListener
    {
        ResetListener()
        {
            // The listener is given the reset-record type id as its only type.
            super(true, Collections.singleton(ResetRecordTypeDef.TYPE_ID), false);
        }

        /**
         * Creating or updating a record applies its resource (null for all resources) and its
         * tick; because reset keeps the later tick, applying the same record twice changes nothing
         * more.
         */
        public void onCreate(String session, ChangeDescriptor.Create desc, Map scratchPad)
        {
            ResetRecord r = (ResetRecord) desc.getData();
            reset(r.getResourceRef(), r.getResetTick());
        }

        public void onUpdate(String session, ChangeDescriptor.Update desc, Map scratchPad)
        {
            ResetRecord r = (ResetRecord) desc.getNewData();
            reset(r.getResourceRef(), r.getResetTick());
        }
    }
}
