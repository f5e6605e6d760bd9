package com.bea.wli.sb.uddi;

/**
 * A failure of the bus's UDDI configuration: a registry, a published or imported service.
 */
public class UDDIConfigurationException extends Exception
{
    private static final long serialVersionUID = 1L;

    public UDDIConfigurationException(String message)
    {
        super(message);
    }

    public UDDIConfigurationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
