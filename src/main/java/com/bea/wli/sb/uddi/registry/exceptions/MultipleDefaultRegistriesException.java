package com.bea.wli.sb.uddi.registry.exceptions;

import com.bea.wli.sb.uddi.UDDIConfigurationException;

/**
 * More than one UDDI registry resource is marked as the default registry (the configuration is in
 * conflict), so there is no one default registry.
 */
public class MultipleDefaultRegistriesException extends UDDIConfigurationException
{
    private static final long serialVersionUID = 1L;

    public MultipleDefaultRegistriesException(String message)
    {
        super(message);
    }
}
