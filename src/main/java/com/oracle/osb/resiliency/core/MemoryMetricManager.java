package com.oracle.osb.resiliency.core;

/**
 * The share of the maximum heap in use (0 to 1); under stress above the threshold given by the
 * system property oracle.sb.tracking.resiliency.MemoryThreshold (default 0.9).
 */
public class MemoryMetricManager implements MetricManager
{
    public static final String NAME = "Memory";

    private final double _threshold = Double.parseDouble(
        System.getProperty("oracle.sb.tracking.resiliency.MemoryThreshold", "0.9"));

    public String getName()
    {
        return NAME;
    }

    public double pull()
    {
        Runtime rt = Runtime.getRuntime();
        return (double) (rt.totalMemory() - rt.freeMemory()) / rt.maxMemory();
    }

    public double getThreshold()
    {
        return _threshold;
    }
}
