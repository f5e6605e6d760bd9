/*
 * Each pull builds a fresh map of values and a stress flag, then publishes both through volatile
 * fields. Readers get the last completed map, never one still being filled.
 */
package com.oracle.osb.resiliency.core;

import com.oracle.osb.resiliency.util.ResiliencyUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

/**
 * Keeps the last value of each metric; a metric above its threshold is logged, and puts the server
 * under stress until a pull finds every metric below its threshold again.
 */
public class ResiliencyManagerImpl implements ResiliencyManager
{
    /**
     * Copy-on-write, so registration may run while a pull iterates. The pull sees the list as it
     * was when it began.
     */
    private final List<MetricManager> _metrics = new CopyOnWriteArrayList<MetricManager>();
    private volatile Map<String, Double> _lastValues = Collections.emptyMap();
    private volatile boolean _underStress;

    public void registerMetricManager(MetricManager metricManager)
    {
        _metrics.add(metricManager);
    }

    public void onPullTimeout()
    {
        Map<String, Double> values = new LinkedHashMap<String, Double>();
        boolean stress = false;
        for (MetricManager m : _metrics)
        {
            double v = m.pull();
            // A second metric with the same name replaces the first one's value here, though
            // either can still set the stress flag.
            values.put(m.getName(), v);
            // The test is strictly above: a memory value of 0.9 against a threshold of 0.9 is not
            // stress. With no metrics, the map is empty and the flag is false.
            if (v > m.getThreshold())
            {
                stress = true;
                ResiliencyUtils.debug(Level.WARNING, "Metric " + m.getName() + " is " + v
                                      + ", above its threshold " + m.getThreshold(), null);
            }
        }
        _lastValues = Collections.unmodifiableMap(values);
        _underStress = stress;
        if (ResiliencyUtils.isDebugEnabled())
        {
            ResiliencyUtils.debug("Resiliency metrics: " + values);
        }
    }

    public Map<String, Double> getLastValues()
    {
        return _lastValues;
    }

    public boolean isUnderStress()
    {
        return _underStress;
    }
}
