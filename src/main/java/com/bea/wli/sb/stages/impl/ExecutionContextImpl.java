/*
 * Lets expressions read variables from a message context, rethrowing the context's
 * PipelineException as an ExpressionException with the same message.
 */
package com.bea.wli.sb.stages.impl;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.stages.expressions.ExpressionException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;

/**
 * The variables of a message context as expressions read them.
 */
public class ExecutionContextImpl implements ExpressionExecutor.ExecutionContext
{
    private final MessageContext _context;

    public ExecutionContextImpl(MessageContext context)
    {
        _context = context;
    }

    public MessageContext getMessageContext()
    {
        return _context;
    }

    public Object getVariableValue(String name) throws ExpressionException
    {
        try
        {
            // Lookup is by the plain name; whatever the message context returns, including null,
            // is passed on unchanged.
            return _context.getVariableValue(name);
        }
        catch (PipelineException e)
        {
            throw new ExpressionException(e.getMessage(), e);
        }
    }
}
