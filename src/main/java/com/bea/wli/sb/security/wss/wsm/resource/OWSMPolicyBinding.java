package com.bea.wli.sb.security.wss.wsm.resource;

import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;

/**
 * Policies of the web-service policy manager bound to the service's scopes by the service's
 * configuration.
 */
public class OWSMPolicyBinding extends WebServicePolicyConfiguration
{
    private static final long serialVersionUID = 1L;

    public PolicyBinding createBinding()
    {
        return new OWSMPolicyReferences();
    }
}
