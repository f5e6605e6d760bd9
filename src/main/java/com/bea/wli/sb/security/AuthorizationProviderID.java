package com.bea.wli.sb.security;

import java.io.Serializable;

/**
 * Names the authorization provider an access-control policy is kept for (by the provider's
 * unique id).
 */
public final class AuthorizationProviderID implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String _id;

    public AuthorizationProviderID(String id)
    {
        _id = id;
    }

    public String getUniqueId()
    {
        return _id;
    }

    public boolean equals(Object o)
    {
        return o instanceof AuthorizationProviderID && _id.equals(((AuthorizationProviderID) o)._id);
    }

    public int hashCode()
    {
        return _id.hashCode();
    }
}
