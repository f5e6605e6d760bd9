package com.bea.wli.sb.security;

/**
 * A value (e.g. the client's password) handed through layers that must not show it: its
 * toString tells nothing of it.
 */
public final class SealedObject implements java.io.Serializable
{
    private final Object _object;

    public SealedObject(Object object)
    {
        _object = object;
    }

    public Object getObject()
    {
        return _object;
    }

    public String toString()
    {
        return "[SealedObject]";
    }
}
