package com.bea.wli.sb.security;

import com.bea.wli.config.Ref;

import java.io.Serializable;

/**
 * Where an access-control policy of a proxy service applies: the service, its transport, its
 * messages (all operations), or the messages of one operation.
 */
public final class AccessControlPolicyScope implements Serializable
{
    private static final long serialVersionUID = 1L;

    public enum Kind { PROXY, TRANSPORT, DEFAULT_MESSAGE, OPERATION_MESSAGE }

    private final Ref _proxy;
    private final Kind _kind;
    private final String _operation;

    public AccessControlPolicyScope(Ref proxy, Kind kind, String operation)
    {
        _proxy = proxy;
        _kind = kind;
        _operation = operation;
    }

    public Ref getProxyRef()
    {
        return _proxy;
    }

    public Kind getKind()
    {
        return _kind;
    }

    /** The operation of an operation's message scope; null otherwise. */
    public String getOperation()
    {
        return _operation;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof AccessControlPolicyScope))
        {
            return false;
        }
        AccessControlPolicyScope s = (AccessControlPolicyScope) o;
        return _proxy.equals(s._proxy) && _kind == s._kind
               && (_operation == null ? s._operation == null : _operation.equals(s._operation));
    }

    public int hashCode()
    {
        return _proxy.hashCode() * 31 + _kind.hashCode();
    }
}
