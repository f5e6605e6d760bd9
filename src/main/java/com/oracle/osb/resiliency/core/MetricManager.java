package com.oracle.osb.resiliency.core;

/**
 * One measure of the server's health that the resiliency manager pulls on its timer: a value and
 * the threshold above which the server is under stress.
 */
public interface MetricManager
{
    String getName();

    /** The current value. */
    double pull();

    double getThreshold();
}
