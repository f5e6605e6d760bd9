/*
 * An error of a handler chain step that carries an optional error code and XML details next to the
 * message and cause. The constructors that take a cause without a code take the code from the
 * cause itself, so a code set deep in the chain survives being wrapped: a handler, dispatch,
 * transport or pipeline exception passes its own code on, and any other cause leaves the code
 * null.
 */
package com.bea.wli.sb.service.handlerchain;

import org.apache.xmlbeans.XmlObject;

/**
 * A failure of a handler of a service's handler chain, with an optional error code and details.
 */
public class HandlerException extends Exception
{
    /**
     * Null when no code was given and none could be taken from the cause.
     */
    private final String _errorCode;
    private final XmlObject _details;

    public HandlerException(String message)
    {
        this(null, message, null, null);
    }

    public HandlerException(Throwable cause)
    {
        // A null cause gives a null message and, through codeOf, a null code.
        this(codeOf(cause), cause == null ? null : cause.getMessage(), cause, null);
    }

    public HandlerException(String message, Throwable cause)
    {
        this(codeOf(cause), message, cause, null);
    }

    public HandlerException(String errorCode, String message, Throwable cause)
    {
        this(errorCode, message, cause, null);
    }

    public HandlerException(String errorCode, String message, Throwable cause, XmlObject details)
    {
        super(message, cause);
        _errorCode = errorCode;
        _details = details;
    }

    /**
     * A null argument fails each instanceof test and so yields null, as does a throwable of any
     * other type.
     */
    private static String codeOf(Throwable t)
    {
        if (t instanceof HandlerException)
        {
            return ((HandlerException) t).getErrorCode();
        }
        if (t instanceof com.bea.wli.sb.services.dispatcher.DispatchException)
        {
            return ((com.bea.wli.sb.services.dispatcher.DispatchException) t).getErrorCode();
        }
        if (t instanceof com.bea.wli.sb.transports.TransportException)
        {
            return ((com.bea.wli.sb.transports.TransportException) t).getErrorCode();
        }
        if (t instanceof com.bea.wli.sb.pipeline.PipelineException)
        {
            return ((com.bea.wli.sb.pipeline.PipelineException) t).getErrorCode();
        }
        return null;
    }

    public String getErrorCode()
    {
        return _errorCode;
    }

    /** The details of the fault, or null. */
    public XmlObject getDetails()
    {
        return _details;
    }
}
