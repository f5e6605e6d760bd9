package com.bea.wli.sb.wspolicy;

import java.io.Serializable;

/**
 * A configurable property of a policy: its key, its value in the policy, and whether users see
 * and may override it.
 */
public class PolicyProperty implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String _key;
    private final String _value;
    private final boolean _editable;
    private final boolean _visible;

    public PolicyProperty(String key, String value, boolean editable, boolean visible)
    {
        _key = key;
        _value = value;
        _editable = editable;
        _visible = visible;
    }

    public String getKey()
    {
        return _key;
    }

    public String getValue()
    {
        return _value;
    }

    public boolean isEditable()
    {
        return _editable;
    }

    public boolean isVisible()
    {
        return _visible;
    }
}
