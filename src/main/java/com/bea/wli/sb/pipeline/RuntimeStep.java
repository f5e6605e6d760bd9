package com.bea.wli.sb.pipeline;

import com.bea.wli.sb.context.MessageContext;

/**
 * One action of a stage (or of a route node) at run time.
 */
public interface RuntimeStep
{
    /**
     * Runs the action on the message.
     * @return whether the flow goes on (false after a reply)
     */
    boolean processMessage(MessageContext context, PipelineContext pipelineContext) throws PipelineException;

    /** Releases what the action holds (compiled expressions). */
    void dispose();
}
