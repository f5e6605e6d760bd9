package com.bea.wli.sb.pipeline.components;

import com.bea.wli.monitoring.statistics.collection.StatUpdater;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.InternalPipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.service.ServiceStats;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A part of a message flow that the pipeline context enters and leaves: the router, a node, a
 * pipeline or a stage. Each may name the error handler pipeline of the errors raised inside it.
 */
public abstract class RuntimeComponent
{
    public enum ComponentType
    {
        ROUTER, NODE, PIPELINE, STAGE
    }

    private final ComponentType _type;
    private final String _name;
    private final String _errorHandler;
    /** The component's message and error counters, and its timer, when the service counts them. */
    private StatUpdater.Counter[] _counters;
    private StatUpdater.Interval _timer;

    protected RuntimeComponent(ComponentType type, String name, String errorHandler)
    {
        _type = type;
        _name = name;
        _errorHandler = errorHandler == null || errorHandler.length() == 0 ? null : errorHandler;
    }

    public ComponentType getType()
    {
        return _type;
    }

    public String getName()
    {
        return _name;
    }

    /** The name of the error handler pipeline, or null. */
    public String getErrorHandler()
    {
        return _errorHandler;
    }

    /** Whether the component stays entered from the request to the response of the flow. */
    public boolean isAsync()
    {
        return false;
    }

    /**
     * Processes the message.
     * @return whether processing goes on
     */
    public abstract boolean processMessage(MessageContext context, InternalPipelineContext pipelineContext)
        throws PipelineException;

    /**
     * Counts the component's messages, errors and elapsed time into the service's statistics of
     * the prefix ("Router", "Router.Pipeline.&lt;name&gt;", "Router.RouteNode.&lt;name&gt;").
     */
    public void setStatistics(ServiceStats stats, String prefix)
    {
        _counters = stats.getFlowCounters(prefix);
        _timer = stats.getFlowTimer(prefix);
    }

    /** The statistics counters the component counts into when it is left, or null. */
    public Collection<StatUpdater.Counter> getCounters(boolean successful)
    {
        if (_counters == null)
        {
            return null;
        }
        return successful ? Collections.singletonList(_counters[0]) : Arrays.asList(_counters);
    }

    /** The statistics timers of the component, or null. */
    public List<StatUpdater.Interval> getTimers()
    {
        return _timer == null ? null : Collections.singletonList(_timer);
    }

    /** Releases the compiled actions of the component. */
    public void dispose()
    {
    }

    public String toString()
    {
        return _type + ":" + _name;
    }
}
