package com.bea.wli.monitoring.statistics.metadata;

import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.RuleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the statistics are derived for: the alert rules of each resource, with the aggregation
 * interval (in minutes) each rule's statistics are taken over. The aggregator keeps the ticks of
 * the longest interval, and a rule is evaluated whenever its interval ends.
 */
public class DerivedStatMetadataTable
{
    private final Map<Ref, Map<String, Long>> _rules = new ConcurrentHashMap<Ref, Map<String, Long>>();

    /**
     * Replaces the rules of the resource.
     * @param ruleIntervals rule name to aggregation interval in minutes (at least 1)
     */
    public void registerRules(Ref resourceRef, Map<String, Long> ruleIntervals)
    {
        for (Map.Entry<String, Long> e : ruleIntervals.entrySet())
        {
            if (e.getValue() == null || e.getValue() < 1)
            {
                throw new IllegalArgumentException("Rule " + e.getKey() + " of " + resourceRef
                                                   + " has no valid aggregation interval: " + e.getValue());
            }
        }
        if (ruleIntervals.isEmpty())
        {
            _rules.remove(resourceRef);
        }
        else
        {
            _rules.put(resourceRef, Collections.unmodifiableMap(new LinkedHashMap<String, Long>(ruleIntervals)));
        }
    }

    public void unregisterRules(Ref resourceRef)
    {
        _rules.remove(resourceRef);
    }

    /** Every registered rule. */
    public List<RuleInfo> getRules()
    {
        List<RuleInfo> result = new ArrayList<RuleInfo>();
        for (Map.Entry<Ref, Map<String, Long>> e : _rules.entrySet())
        {
            for (Map.Entry<String, Long> r : e.getValue().entrySet())
            {
                result.add(new RuleInfo(e.getKey(), r.getKey(), r.getValue()));
            }
        }
        return result;
    }

    /** The longest aggregation interval of the registered rules; 1 when there are none. */
    public long getMaxAggregationInterval()
    {
        long max = 1;
        for (Map<String, Long> m : _rules.values())
        {
            for (Long ai : m.values())
            {
                max = Math.max(max, ai);
            }
        }
        return max;
    }
}
