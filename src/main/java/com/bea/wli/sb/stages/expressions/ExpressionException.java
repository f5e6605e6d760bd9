package com.bea.wli.sb.stages.expressions;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.wli.sb.pipeline.PipelineException;

/**
 * An expression of a message flow cannot be compiled or fails when run: an error of the flow that
 * runs it.
 */
public class ExpressionException extends PipelineException
{
    private final String _errorCode;

    public ExpressionException(String message)
    {
        this(message, (Throwable) null);
    }

    public ExpressionException(String message, Throwable cause)
    {
        super(message, cause);
        _errorCode = null;
    }

    public ExpressionException(CatalogMessage m)
    {
        super(m);
        _errorCode = m.getMessageId();
    }

    public ExpressionException(CatalogMessage m, Throwable cause)
    {
        super(m, cause);
        _errorCode = m.getMessageId();
    }

    /** The code of the error: its own, else that of its cause, else the default one. */
    public String getErrorCode()
    {
        return _errorCode != null ? _errorCode : super.getErrorCode();
    }
}
