package com.bea.wli.sb.security.wss;

/** A failure of a web-service security handler while it prepares or reads a message's context. */
public class WssHandlerException extends Exception
{
    private static final long serialVersionUID = 1L;

    public WssHandlerException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
