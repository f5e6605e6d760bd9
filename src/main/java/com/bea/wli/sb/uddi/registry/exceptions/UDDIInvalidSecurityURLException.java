package com.bea.wli.sb.uddi.registry.exceptions;

import com.bea.wli.sb.uddi.registry.UDDIRegistryException;

/**
 * The security URL of a UDDI registry resource is no URL the registry answers at.
 */
public class UDDIInvalidSecurityURLException extends UDDIRegistryException
{
    private static final long serialVersionUID = 1L;

    public UDDIInvalidSecurityURLException(String message)
    {
        super(message);
    }

    public UDDIInvalidSecurityURLException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
