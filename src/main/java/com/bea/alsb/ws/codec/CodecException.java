package com.bea.alsb.ws.codec;

/**
 * Raised when a WSDL binding cannot be turned into a codec, or a message does not match the
 * binding it is encoded or decoded with.
 */
public class CodecException extends Exception
{
    private static final long serialVersionUID = 1L;

    public CodecException(String message)
    {
        super(message);
    }

    public CodecException(Throwable cause)
    {
        super(cause);
    }

    public CodecException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
