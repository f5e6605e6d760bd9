package com.bea.wli.sb.service;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The policies bound to one scope of a service: policies named by id (predefined ones or those of
 * a policy manager), policies that are WS-Policy resources (by ref), and for each policy the
 * values given to its properties.
 */
public class PolicyBinding implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Set<String> _policies = new LinkedHashSet<String>();
    private Set<Ref> _policyRefs = new LinkedHashSet<Ref>();
    private final Map<String, Set<PolicyBindingProperty>> _properties =
        new HashMap<String, Set<PolicyBindingProperty>>();

    /** The ids of the bound policies (the set held here). */
    public Set<String> getPolicies()
    {
        return _policies;
    }

    public void setPolicies(Set<String> policies)
    {
        _policies = new LinkedHashSet<String>(policies);
        _properties.keySet().retainAll(_policies);
    }

    /** Binds the policy of the id (once). */
    public void addPolicy(String policyId)
    {
        _policies.add(policyId);
    }

    /** The WS-Policy resources bound (the set held here). */
    public Set<Ref> getPolicyReferences()
    {
        return _policyRefs;
    }

    public void setPolicyReferences(Set<Ref> refs)
    {
        _policyRefs = new LinkedHashSet<Ref>(refs);
    }

    /** The property values given to the bound policy; empty when none. */
    public Set<PolicyBindingProperty> getPolicyProperties(String policyId)
    {
        Set<PolicyBindingProperty> props = _properties.get(policyId);
        return props == null ? new LinkedHashSet<PolicyBindingProperty>() : props;
    }

    /** Replaces the property values of the bound policy (none for null). */
    public void setPolicyProperties(String policyId, Set<PolicyBindingProperty> properties)
    {
        if (properties == null || properties.isEmpty())
        {
            _properties.remove(policyId);
        }
        else
        {
            _properties.put(policyId, new LinkedHashSet<PolicyBindingProperty>(properties));
        }
    }

    /** The bound policies by id, in the order they were bound, each with its property values (empty when none). */
    public Map<String, Set<PolicyBindingProperty>> getPolicyPropertiesForAllIds()
    {
        Map<String, Set<PolicyBindingProperty>> all = new java.util.LinkedHashMap<String, Set<PolicyBindingProperty>>();
        for (String id : _policies)
        {
            all.put(id, getPolicyProperties(id));
        }
        return all;
    }

    /** Whether nothing is bound. */
    public boolean isEmpty()
    {
        return _policies.isEmpty() && _policyRefs.isEmpty();
    }
}
