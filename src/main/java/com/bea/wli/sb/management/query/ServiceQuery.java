package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

/**
 * Search for proxy or business services: by name and path, and by what the services are (their
 * key values: bound to a WSDL, typed by their transport, one-way, enabled, monitored).
 */
public abstract class ServiceQuery extends ResourceQuery
{
    private static final long serialVersionUID = 1L;

    /** Key value: the service is bound to a WSDL resource (Boolean). */
    public static final String WSDL_BASED = "wsdlbased";
    /** Key value: the service's messages are typed by its transport (Boolean). */
    public static final String TRANSPORT_TYPED = "transporttyped";
    /** Key value: the service answers nothing (Boolean). */
    public static final String PURELY_ONE_WAY = "oneway";
    /** Key value: the service is enabled (Boolean). */
    public static final String SERVICE_ENABLED = "serviceEnabled";
    /** Key value: the service's monitoring is enabled (Boolean). */
    public static final String MONITORING_ENABLED = "monitoringEnabled";

    protected ServiceQuery(String typeId)
    {
        super(typeId);
    }

    public void setWSDLBasedService(boolean wsdlBased)
    {
        addKeySearch(WSDL_BASED, Boolean.valueOf(wsdlBased));
    }

    public void setTransportTypedService(boolean transportTyped)
    {
        addKeySearch(TRANSPORT_TYPED, Boolean.valueOf(transportTyped));
    }

    /** With true only the services that answer nothing; with false no restriction. */
    public void setPurelyOneWayService(boolean oneWay)
    {
        if (oneWay)
        {
            addKeySearch(PURELY_ONE_WAY, Boolean.TRUE);
        }
        else
        {
            getKeySearches().remove(PURELY_ONE_WAY);
        }
    }

    public void setServiceEnabled(boolean enabled)
    {
        addKeySearch(SERVICE_ENABLED, Boolean.valueOf(enabled));
    }

    public void setMonitoringEnabled(boolean enabled)
    {
        addKeySearch(MONITORING_ENABLED, Boolean.valueOf(enabled));
    }
}
