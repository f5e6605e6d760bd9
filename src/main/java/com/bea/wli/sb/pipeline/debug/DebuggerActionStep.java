package com.bea.wli.sb.pipeline.debug;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;

/**
 * An action of a stage or a route node while the bus's debugger is registered: before the action
 * runs, the message's debugger tracing (if the message is traced) steps to the action's location,
 * where an action breakpoint or a step request of the client stops it.
 */
public class DebuggerActionStep implements RuntimeStep
{
    private final String _actionId;
    private final boolean _routeNode;
    private final RuntimeStep _step;

    public DebuggerActionStep(String actionId, boolean routeNode, RuntimeStep step)
    {
        _actionId = actionId;
        _routeNode = routeNode;
        _step = step;
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        Object tracing = pc.getProperty(DebuggerTracingStep.PROPERTY);
        if (tracing instanceof DebuggerTracingStep)
        {
            ((DebuggerTracingStep) tracing).traceAction(context, pc, _actionId, _routeNode);
        }
        return _step.processMessage(context, pc);
    }

    public void dispose()
    {
        _step.dispose();
    }
}
