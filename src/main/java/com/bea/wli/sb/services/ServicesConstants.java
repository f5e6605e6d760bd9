package com.bea.wli.sb.services;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Names the service layer shares.
 */
public final class ServicesConstants
{
    private ServicesConstants()
    {
    }

    public static final String PROXY_SERVICE_TYPE = "ProxyService";
    public static final String BUSINESS_SERVICE_TYPE = "BusinessService";
    public static final String PIPELINE_TYPE = "Pipeline";
    public static final String FLOW_TYPE = "FLOW";

    /** The types of services that are components of a project: invoked only from their own project. */
    public static final Set<String> COMPONENT_TYPEIDS =
        Collections.unmodifiableSet(new HashSet<String>(java.util.Arrays.asList(PIPELINE_TYPE)));
}
