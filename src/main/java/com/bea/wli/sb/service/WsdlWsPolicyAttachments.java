package com.bea.wli.sb.service;

/**
 * Policies of the application server's web-service security attached to the service by its WSDL
 * (the configuration holds no bindings of its own).
 */
public class WsdlWsPolicyAttachments extends WebServicePolicyConfiguration
{
    private static final long serialVersionUID = 1L;

    public PolicyBinding createBinding()
    {
        return new PolicyReferences();
    }
}
