package com.bea.wli.sb.service;

/**
 * Policies of the application server's web-service security bound to the service's scopes by the
 * service's own configuration.
 */
public class ServicePolicyBinding extends WebServicePolicyConfiguration
{
    private static final long serialVersionUID = 1L;

    public PolicyBinding createBinding()
    {
        return new PolicyReferences();
    }
}
