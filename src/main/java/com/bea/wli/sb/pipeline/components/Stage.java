package com.bea.wli.sb.pipeline.components;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.InternalPipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;

import java.util.List;

/**
 * A stage: its actions, run in order. A skip ends the stage; a reply ends the flow.
 */
public class Stage extends RuntimeComponent
{
    private final List<RuntimeStep> _steps;

    public Stage(String name, String errorHandler, List<RuntimeStep> steps)
    {
        super(ComponentType.STAGE, name, errorHandler);
        _steps = steps;
    }

    public boolean processMessage(MessageContext context, InternalPipelineContext pc) throws PipelineException
    {
        return runSteps(_steps, context, pc);
    }

    /** Runs actions until one ends the flow or skips the rest; whether the flow goes on. */
    public static boolean runSteps(List<RuntimeStep> steps, MessageContext context, InternalPipelineContext pc)
        throws PipelineException
    {
        for (RuntimeStep step : steps)
        {
            if (!step.processMessage(context, pc) || pc.isReplyOnly())
            {
                return false;
            }
            if (pc.clearSkip())
            {
                break;
            }
        }
        return true;
    }

    public void dispose()
    {
        for (RuntimeStep s : _steps)
        {
            s.dispose();
        }
    }
}
