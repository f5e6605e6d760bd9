package com.bea.wli.sb.wspolicy;

import java.util.Collection;

/**
 * The configurable properties of a policy (those of its configuration of that name).
 */
public interface PolicyPropertySet
{
    Collection<PolicyProperty> getProperties();

    /** The property of the key; null when the policy has none. */
    PolicyProperty getProperty(String name);

    String getName();
}
