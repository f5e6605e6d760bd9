package com.bea.wli.sb.context;

import com.bea.wli.sb.pipeline.PipelineException;

/**
 * A message context of its own for work that runs beside the message flow (e.g. a publish):
 * a copy of the parent's message and variables, so its changes do not reach the parent.
 */
public class IsolatedContext extends MessageContextImpl
{
    public IsolatedContext(MessageContext parent) throws PipelineException
    {
        super((MessageContextImpl) parent);
    }
}
