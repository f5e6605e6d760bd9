package com.bea.wli.sb.stages.expressions;

import com.bea.alsb.common.catalog.CatalogMessage;

/**
 * An expression of a message flow cannot be compiled or fails when run.
 */
public class ExpressionException extends Exception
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
        super(m.getText(), m.getThrowable());
        _errorCode = m.getMessageId();
    }

    public ExpressionException(CatalogMessage m, Throwable cause)
    {
        super(m.getText(), cause);
        _errorCode = m.getMessageId();
    }

    /** The code of the error, or null. */
    public String getErrorCode()
    {
        return _errorCode;
    }
}
