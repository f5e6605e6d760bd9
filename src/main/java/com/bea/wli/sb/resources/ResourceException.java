package com.bea.wli.sb.resources;

/**
 * A resource or resource type that cannot be registered or handled.
 */
public class ResourceException extends Exception
{
    public ResourceException(String message)
    {
        super(message);
    }

    public ResourceException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public ResourceException(Throwable cause)
    {
        super(cause);
    }
}
