package com.bea.wli.sb.service.security;

import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.services.ServiceDefinition;

/** The way the web-service policies of a service definition are bound. */
public final class PolicyBindingModeHelper
{
    private PolicyBindingModeHelper()
    {
    }

    /** The mode of the definition's policy configuration (see {@link ServicePolicyConfigManager}). */
    public static PolicyBindingMode toPolicyBindingMode(ServiceDefinition definition)
    {
        return ServicePolicyConfigManager.getConverter(definition).getMode();
    }
}
