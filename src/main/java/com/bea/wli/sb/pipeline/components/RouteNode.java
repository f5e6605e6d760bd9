package com.bea.wli.sb.pipeline.components;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.InternalPipelineContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;

import java.util.List;

/**
 * A route node: its route actions, which end the request path of the flow (the response of the
 * service routed to starts the response path).
 */
public class RouteNode extends RuntimeComponent
{
    private final List<RuntimeStep> _actions;

    public RouteNode(String name, String errorHandler, List<RuntimeStep> actions)
    {
        super(ComponentType.NODE, name, errorHandler);
        _actions = actions;
    }

    public boolean processMessage(MessageContext context, InternalPipelineContext pc) throws PipelineException
    {
        if (pc.getPipelineState() != PipelineContext.PipelineState.REQUEST)
        {
            return true;
        }
        return Stage.runSteps(_actions, context, pc);
    }

    public void dispose()
    {
        for (RuntimeStep s : _actions)
        {
            s.dispose();
        }
    }
}
