package com.bea.wli.sb.sources;

/**
 * A source could not be read or turned into another representation.
 */
public class TransformException extends Exception
{
    public TransformException(String message)
    {
        super(message);
    }

    public TransformException(Throwable cause)
    {
        super(cause);
    }

    public TransformException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
