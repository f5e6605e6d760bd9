package com.bea.wli.monitoring.statistics.retrieval;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What statistics to retrieve: of which resources (null: every resource that has statistics), which
 * statistics (their names; the values of a row come in this order), from which servers (null: the
 * whole cluster), over which aggregation interval (in minutes; -1: each resource's own interval,
 * {@link Long#MAX_VALUE}: everything since the statistics were last reset), for whom (the
 * referencer, e.g. "console"), and the predicates: the names of statistics a resource must have a
 * value other than 0 of to be in the result.
 */
public final class RetrievalQuery implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** The aggregation interval that asks for each resource's own interval. */
    public static final long RESOURCE_INTERVAL = -1L;

    private final List<Ref> _refs;
    private final List<String> _statNames;
    private final Set<String> _servers;
    private final long _aggregationInterval;
    private final String _referencer;
    private final List<String> _predicates;

    public RetrievalQuery(Collection<Ref> refs, Collection<String> statNames, Collection<String> servers,
                          long aggregationInterval, String referencer, Collection<String> predicates)
    {
        if (statNames == null)
        {
            throw new IllegalArgumentException("A query names the statistics it retrieves");
        }
        if (aggregationInterval < 1 && aggregationInterval != RESOURCE_INTERVAL)
        {
            throw new IllegalArgumentException("Invalid aggregation interval " + aggregationInterval);
        }
        _refs = refs == null ? null : Collections.unmodifiableList(new ArrayList<Ref>(refs));
        _statNames = Collections.unmodifiableList(new ArrayList<String>(statNames));
        _servers = servers == null ? null : Collections.unmodifiableSet(new HashSet<String>(servers));
        _aggregationInterval = aggregationInterval;
        _referencer = referencer;
        _predicates = predicates == null ? Collections.<String>emptyList()
                      : Collections.unmodifiableList(new ArrayList<String>(predicates));
    }

    /** The resources; null for every resource that has statistics. */
    public List<Ref> getRefs()
    {
        return _refs;
    }

    public List<String> getStatNames()
    {
        return _statNames;
    }

    /** The servers; null for the whole cluster. */
    public Set<String> getServers()
    {
        return _servers;
    }

    public long getAggregationInterval()
    {
        return _aggregationInterval;
    }

    public String getReferencer()
    {
        return _referencer;
    }

    public List<String> getPredicates()
    {
        return _predicates;
    }

    public String toString()
    {
        return "stats " + _statNames + " of " + (_refs == null ? "all resources" : _refs.toString())
               + " on " + (_servers == null ? "all servers" : _servers.toString()) + " over "
               + _aggregationInterval + " min, where " + _predicates;
    }
}
