package com.bea.wli.monitoring;

import com.bea.wli.config.Ref;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The services of the domain at run time, as monitoring sees them (for instance the endpoint URIs a
 * business service took offline), for the core configuration or one session.
 */
public interface ServiceDomainMBean
{
    String TYPE = ServiceDomainMBean.class.getName();

    /**
     * Puts endpoint URIs of business services back online.
     * @param uris the URIs of each service
     * @return the URIs that could not be put online (not endpoint URIs of their service)
     */
    Set<String> markURIsOnline(Map<Ref, List<String>> uris);
}
