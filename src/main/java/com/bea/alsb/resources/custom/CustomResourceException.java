package com.bea.alsb.resources.custom;

/**
 * A failure of a custom resource provider: its form cannot be built or read.
 */
public class CustomResourceException extends Exception
{
    public CustomResourceException(String message)
    {
        super(message);
    }

    public CustomResourceException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public CustomResourceException(Throwable cause)
    {
        super(cause);
    }
}
