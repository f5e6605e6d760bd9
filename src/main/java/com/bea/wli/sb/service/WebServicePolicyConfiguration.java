package com.bea.wli.sb.service;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The web-service policies of a service, bound per scope (the endpoint, operations); the kind of
 * configuration is the way the policies are bound (see the subclasses).
 */
public abstract class WebServicePolicyConfiguration implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Map<PolicyScope, PolicyBinding> _bindings = new LinkedHashMap<PolicyScope, PolicyBinding>();

    /** The bindings by scope (the map held here). */
    public Map<PolicyScope, PolicyBinding> getServicePolicyBindings()
    {
        return _bindings;
    }

    /** The binding of the scope; null when the scope has none. */
    public PolicyBinding getPolicyBinding(PolicyScope scope)
    {
        return _bindings.get(scope);
    }

    /** Binds to the scope (in place of its binding, if any). */
    public void addPolicyBinding(PolicyScope scope, PolicyBinding binding)
    {
        _bindings.put(scope, binding);
    }

    /** Binds each scope of the map (in place of its binding, if any). */
    public void addAllPolicyBindings(Map<PolicyScope, PolicyBinding> bindings)
    {
        _bindings.putAll(bindings);
    }

    /** A new, empty binding of the kind this configuration holds. */
    public abstract PolicyBinding createBinding();
}
