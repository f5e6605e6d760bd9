package com.bea.wli.sb.uddi.registry.exceptions;

import com.bea.wli.sb.uddi.registry.UDDIRegistryException;

/**
 * The subscription URL of a UDDI registry resource is no URL the registry answers at.
 */
public class UDDIInvalidSubscriptionURLException extends UDDIRegistryException
{
    private static final long serialVersionUID = 1L;

    public UDDIInvalidSubscriptionURLException(String message)
    {
        super(message);
    }

    public UDDIInvalidSubscriptionURLException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
