package com.bea.wli.sb.security.wss;

/**
 * A policy manager could not give what was asked (e.g. it has no policy of that id).
 */
public class PolicyManagementException extends Exception
{
    private static final long serialVersionUID = 1L;

    public PolicyManagementException(String message)
    {
        super(message);
    }

    public PolicyManagementException(Throwable cause)
    {
        super(cause);
    }

    public PolicyManagementException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
