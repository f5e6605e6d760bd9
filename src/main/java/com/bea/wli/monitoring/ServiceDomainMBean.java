package com.bea.wli.monitoring;

/**
 * The services of the domain at run time, as monitoring sees them (for instance the endpoint URIs a
 * business service took offline), for the core configuration or one session.
 */
public interface ServiceDomainMBean
{
    String TYPE = ServiceDomainMBean.class.getName();
}
