package com.bea.wli.sb.uddi.registry.exceptions;

import com.bea.wli.sb.uddi.registry.UDDIRegistryException;

/**
 * The publish URL of a UDDI registry resource is no URL the registry answers at.
 */
public class UDDIInvalidPublishURLException extends UDDIRegistryException
{
    private static final long serialVersionUID = 1L;

    public UDDIInvalidPublishURLException(String message)
    {
        super(message);
    }

    public UDDIInvalidPublishURLException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
