/*
 * Runs the stages of one pipeline in list order, each through the pipeline context's execute, and
 * stops at the first stage that returns false, which then becomes the pipeline's result.
 */
package com.bea.wli.sb.pipeline.components;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.InternalPipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;

import java.util.List;

/**
 * A pipeline (request, response or error handler): its stages, each entered in turn.
 */
public class Pipeline extends RuntimeComponent
{
    private final PipelineTypeType.Enum _pipelineType;
    private final List<Stage> _stages;

    public Pipeline(String name, PipelineTypeType.Enum pipelineType, String errorHandler, List<Stage> stages)
    {
        super(ComponentType.PIPELINE, name, errorHandler);
        _pipelineType = pipelineType;
        _stages = stages;
    }

    public PipelineTypeType.Enum getPipelineType()
    {
        return _pipelineType;
    }

    public boolean processMessage(MessageContext context, InternalPipelineContext pc) throws PipelineException
    {
        for (Stage s : _stages)
        {
            // An empty stage list falls through to true; once a stage ends the flow, the later
            // stages are not run.
            if (!pc.execute(s, context))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Disposes every stage, which in turn disposes its actions.
     */
    public void dispose()
    {
        for (Stage s : _stages)
        {
            s.dispose();
        }
    }
}
