package com.bea.wli.sb.wspolicy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * The configurable properties of a policy.
 */
public class PolicyPropertySet implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Collection<PolicyProperty> _properties;

    public PolicyPropertySet(Collection<PolicyProperty> properties)
    {
        _properties = Collections.unmodifiableCollection(new ArrayList<PolicyProperty>(properties));
    }

    public Collection<PolicyProperty> getProperties()
    {
        return _properties;
    }
}
