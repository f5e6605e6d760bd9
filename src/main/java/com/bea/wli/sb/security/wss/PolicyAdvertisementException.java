package com.bea.wli.sb.security.wss;

/**
 * The policies of a service could not be advertised in its WSDL.
 */
public class PolicyAdvertisementException extends Exception
{
    private static final long serialVersionUID = 1L;

    public PolicyAdvertisementException(String message)
    {
        super(message);
    }

    public PolicyAdvertisementException(Throwable cause)
    {
        super(cause);
    }

    public PolicyAdvertisementException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
