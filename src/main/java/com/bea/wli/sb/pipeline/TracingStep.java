package com.bea.wli.sb.pipeline;

import com.bea.wli.sb.context.MessageContext;

/**
 * Told of the progress of a message flow: each component entered and left, and each dispatch to
 * another service.
 */
public interface TracingStep
{
    void traceEnter(MessageContext context, InternalPipelineContext pipelineContext);

    void traceExit(boolean successful, MessageContext context, InternalPipelineContext pipelineContext);

    void enterDispatch(MessageContext context, InternalPipelineContext pipelineContext, boolean discardResponse);

    void exitDispatch(MessageContext context, InternalPipelineContext pipelineContext);

    void enterAsyncDispatch(MessageContext context, InternalPipelineContext pipelineContext);
}
