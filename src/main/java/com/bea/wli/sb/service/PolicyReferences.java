package com.bea.wli.sb.service;

import java.util.Set;

/**
 * The policies the application server's web-service security binds to a scope: its predefined
 * policies (by name) and WS-Policy resources of the configuration.
 */
public class PolicyReferences extends PolicyBinding
{
    private static final long serialVersionUID = 1L;

    public PolicyReferences()
    {
    }

    /** Binds the predefined policies (by name) and the WS-Policy resources given. */
    public PolicyReferences(Set<String> predefinedPolicies, Set<com.bea.wli.config.Ref> policyRefs)
    {
        setPredefinedPolicies(predefinedPolicies);
        setPolicyReferences(policyRefs);
    }

    public Set<String> getPredefinedPolicies()
    {
        return getPolicies();
    }

    public void setPredefinedPolicies(Set<String> policies)
    {
        setPolicies(policies);
    }
}
