package com.bea.wli.timer;

/**
 * The unit of the ticks of a cluster timer.
 */
public enum ClusterTimeUnit
{
    SECONDS, MINUTES
}
