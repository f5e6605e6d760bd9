package com.oracle.osb.resiliency.core;

import com.bea.wli.sb.util.SystemProperties;

/**
 * Registers the metrics the system properties enable with a resiliency manager: the memory metric
 * unless oracle.sb.tracking.resiliency.MemoryMetricEnabled is false.
 */
public class MetricManagerRegister
{
    private final ResiliencyManager _resiliencyManager;

    public MetricManagerRegister(ResiliencyManager resiliencyManager)
    {
        _resiliencyManager = resiliencyManager;
    }

    public void registerMetricManagers()
    {
        if (SystemProperties.isMemoryResiliencyPropEnabled())
        {
            _resiliencyManager.registerMetricManager(new MemoryMetricManager());
        }
    }
}
