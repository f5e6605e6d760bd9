package com.oracle.osb.resiliency.core;

import java.util.Map;

/**
 * Pulls the registered metrics at each expiry of the resiliency timer and tells whether the server
 * is under stress.
 */
public interface ResiliencyManager
{
    void registerMetricManager(MetricManager metricManager);

    /** Pulls every metric once. */
    void onPullTimeout();

    /** The value of each metric at the last pull. */
    Map<String, Double> getLastValues();

    /** True when a metric was above its threshold at the last pull. */
    boolean isUnderStress();
}
