package com.bea.wli.sb.transports;

import com.bea.alsb.common.catalog.CatalogMessage;

/**
 * A failure of a transport or of the transport manager, with an optional error code.
 */
public class TransportException extends Exception
{
    private final String _errorCode;

    public TransportException(String message)
    {
        this(message, null, null);
    }

    public TransportException(Throwable cause)
    {
        super(cause);
        _errorCode = null;
    }

    public TransportException(String message, Throwable cause)
    {
        this(message, cause, null);
    }

    public TransportException(String message, String errorCode)
    {
        this(message, null, errorCode);
    }

    public TransportException(String message, Throwable cause, String errorCode)
    {
        super(message, cause);
        _errorCode = errorCode;
    }

    /** A failure told by a catalog message; its id is the error code. */
    public TransportException(CatalogMessage m)
    {
        this(m.getMessage(), m.getThrowable(), m.getMessageId());
    }

    /** The error code, or null when the failure has none. */
    public String getErrorCode()
    {
        return _errorCode;
    }

    /** The throwable itself when it is a transport exception, else a transport exception wrapping it. */
    public static TransportException newInstance(Throwable t)
    {
        return t instanceof TransportException ? (TransportException) t : new TransportException(t.getMessage(), t);
    }
}
