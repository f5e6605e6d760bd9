/*
 * Holds one authorization provider's id, fixed at construction, together with a policy expression
 * that starts null and can be set or replaced later.
 */
package com.bea.wli.sb.security;

import java.io.Serializable;

/**
 * An access-control policy of one authorization provider: its policy expression.
 */
public class AccessControlPolicyHolder implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final AuthorizationProviderID _provider;
    /**
     * Left null by the constructor; getPolicyExpression returns null until setPolicyExpression
     * runs.
     */
    private String _expression;

    public AccessControlPolicyHolder(AuthorizationProviderID provider)
    {
        _provider = provider;
    }

    public AuthorizationProviderID getProviderId()
    {
        return _provider;
    }

    public String getPolicyExpression()
    {
        return _expression;
    }

    public void setPolicyExpression(String expression)
    {
        _expression = expression;
    }
}
