/*
 * Checked exception for a dispatch that failed, carrying an optional error code. The constructors
 * that take a cause copy the code from a DispatchException or TransportException cause, while the
 * three-argument constructor sets the code explicitly.
 */
package com.bea.wli.sb.services.dispatcher;

/**
 * A request could not be dispatched, with an optional error code.
 */
public class DispatchException extends Exception
{
    private final String _errorCode;

    public DispatchException(String message)
    {
        // A message-only exception carries no code and no cause.
        this(message, null, null);
    }

    public DispatchException(Throwable cause)
    {
        super(cause == null ? null : cause.getMessage(), cause);
        _errorCode = codeOf(cause);
    }

    public DispatchException(String message, Throwable cause)
    {
        super(message, cause);
        _errorCode = codeOf(cause);
    }

    public DispatchException(String message, String errorCode, Throwable cause)
    {
        super(message, cause);
        _errorCode = errorCode;
    }

    /**
     * For any other cause type, and for null, this returns null, because instanceof is false for
     * null.
     */
    private static String codeOf(Throwable t)
    {
        if (t instanceof DispatchException)
        {
            return ((DispatchException) t).getErrorCode();
        }
        if (t instanceof com.bea.wli.sb.transports.TransportException)
        {
            return ((com.bea.wli.sb.transports.TransportException) t).getErrorCode();
        }
        return null;
    }

    /** The error code, or null. */
    public String getErrorCode()
    {
        return _errorCode;
    }
}
