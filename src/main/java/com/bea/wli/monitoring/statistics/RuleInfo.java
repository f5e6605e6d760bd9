package com.bea.wli.monitoring.statistics;

import com.bea.wli.config.Ref;

/**
 * An alert rule of a resource and the aggregation interval (in minutes) its statistics are taken
 * over.
 */
public final class RuleInfo
{
    private final Ref _resourceRef;
    private final String _ruleId;
    private final long _aggregationInterval;

    public RuleInfo(Ref resourceRef, String ruleId, long aggregationInterval)
    {
        _resourceRef = resourceRef;
        _ruleId = ruleId;
        _aggregationInterval = aggregationInterval;
    }

    public Ref getResourceRef()
    {
        return _resourceRef;
    }

    /** The rule's name within its resource. */
    public String getRuleId()
    {
        return _ruleId;
    }

    public long getAggregationInterval()
    {
        return _aggregationInterval;
    }

    public String toString()
    {
        return _resourceRef + "/" + _ruleId + " every " + _aggregationInterval + " min";
    }
}
