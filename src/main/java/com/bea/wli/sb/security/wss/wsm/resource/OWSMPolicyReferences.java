package com.bea.wli.sb.security.wss.wsm.resource;

import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.PolicyBindingProperty;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The policy manager's policies bound to a scope of a service (by policy id), with the values the
 * service gives to their properties.
 */
public class OWSMPolicyReferences extends PolicyBinding
{
    private static final long serialVersionUID = 1L;

    public void addPolicy(String policyId)
    {
        getPolicies().add(policyId);
    }

    public PolicyBindingProperty createPolicyProperty(String key, String value)
    {
        return new PolicyBindingProperty(key, value);
    }

    /** A value for a property of a policy of the policy manager. */
    public PolicyBindingProperty createPolicyProperty(com.bea.wli.sb.wspolicy.PolicyProperty property, String value)
    {
        return createPolicyProperty(property.getKey(), value);
    }

    /** Gives the property its value for the bound policy (in place of an earlier one). */
    public void addPolicyProperty(String policyId, PolicyBindingProperty property)
    {
        Set<PolicyBindingProperty> props = new LinkedHashSet<PolicyBindingProperty>(getPolicyProperties(policyId));
        props.remove(property);
        props.add(property);
        setPolicyProperties(policyId, props);
    }
}
