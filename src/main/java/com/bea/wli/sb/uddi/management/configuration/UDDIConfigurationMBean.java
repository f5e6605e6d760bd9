package com.bea.wli.sb.uddi.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.uddi.UDDIConfigurationException;

import java.net.URI;

/**
 * Management of the bus's UDDI configuration, for the core configuration or one session.
 */
public interface UDDIConfigurationMBean
{
    String TYPE = UDDIConfigurationMBean.class.getName();

    /** The key of the UDDI service the service is published as or imported from; null when it has none. */
    URI getServiceKey(Ref service) throws UDDIConfigurationException;
}
