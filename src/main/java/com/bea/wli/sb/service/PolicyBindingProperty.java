package com.bea.wli.sb.service;

import java.io.Serializable;

/**
 * A value given to a property of a bound policy (overriding the policy's own value).
 */
public class PolicyBindingProperty implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String _key;
    private String _value;

    public PolicyBindingProperty(String key, String value)
    {
        _key = key;
        _value = value;
    }

    public String getKey()
    {
        return _key;
    }

    public String getStringValue()
    {
        return _value;
    }

    /** The value (its text). */
    public String getValue()
    {
        return _value;
    }

    public void setValue(String value)
    {
        _value = value;
    }

    public boolean equals(Object o)
    {
        return o instanceof PolicyBindingProperty && getKey() != null
               && getKey().equals(((PolicyBindingProperty) o).getKey());
    }

    public int hashCode()
    {
        return getKey() == null ? 0 : getKey().hashCode();
    }
}
