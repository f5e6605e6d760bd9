package com.bea.wli.sb.uddi.registry;

/**
 * A UDDI registry refused a request or could not be reached.
 */
public class UDDIRegistryException extends Exception
{
    private static final long serialVersionUID = 1L;

    public UDDIRegistryException(String message)
    {
        super(message);
    }

    public UDDIRegistryException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
