package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.transform.config.ErrorDocument;

/**
 * Raise error: the flow fails with the action's error code and message; the error handlers in
 * scope see them in $fault.
 */
public class ErrorRuntimeStep implements RuntimeStep
{
    private final String _code;
    private final String _message;

    public ErrorRuntimeStep(RuntimeBuilder builder, ErrorDocument.Error config)
    {
        _code = config.getErrCode();
        _message = config.getMessage();
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        throw new PipelineException(_message, _code, null, null);
    }

    public void dispose()
    {
    }
}
