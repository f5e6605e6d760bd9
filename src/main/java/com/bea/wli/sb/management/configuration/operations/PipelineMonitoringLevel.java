package com.bea.wli.sb.management.configuration.operations;

/**
 * How far down a proxy service's statistics are gathered: the service, its pipelines (and route
 * nodes), or each action.
 */
public enum PipelineMonitoringLevel
{
    Service,
    Pipeline,
    Action;

    /** The level's name, which {@link #valueOf(String)} reads back. */
    public String getValue()
    {
        return name();
    }
}
