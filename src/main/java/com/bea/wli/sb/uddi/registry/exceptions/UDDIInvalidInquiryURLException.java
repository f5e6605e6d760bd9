package com.bea.wli.sb.uddi.registry.exceptions;

import com.bea.wli.sb.uddi.registry.UDDIRegistryException;

/**
 * The inquiry URL of a UDDI registry resource is no URL the registry answers at.
 */
public class UDDIInvalidInquiryURLException extends UDDIRegistryException
{
    private static final long serialVersionUID = 1L;

    public UDDIInvalidInquiryURLException(String message)
    {
        super(message);
    }

    public UDDIInvalidInquiryURLException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
