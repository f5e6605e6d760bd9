package com.bea.wli.sb.service;

/**
 * The scope of the policies of the whole service endpoint (all operations, both directions).
 */
public final class ServiceEndpointPolicyScope extends PolicyScope
{
    private static final long serialVersionUID = 1L;
    private static final ServiceEndpointPolicyScope INSTANCE = new ServiceEndpointPolicyScope();

    private ServiceEndpointPolicyScope()
    {
    }

    public static ServiceEndpointPolicyScope getInstance()
    {
        return INSTANCE;
    }

    private Object readResolve()
    {
        return INSTANCE;
    }

    public String toString()
    {
        return "service";
    }
}
