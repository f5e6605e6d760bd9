/*
 * Identifies a statistic by its type and dotted name alone, with value equality so equal
 * descriptors can serve as the same map key or set member.
 */
package com.bea.wli.monitoring.statistics;

import com.bea.wli.monitoring.StatisticType;

import java.io.Serializable;

/**
 * A statistic named without its resource: its type and its dotted name (e.g. "Service.message-count").
 */
public final class NonQualifiedStatDescriptor implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final StatisticType _type;
    private final String _statName;

    public NonQualifiedStatDescriptor(StatisticType type, String statName)
    {
        // Rejecting nulls here is what lets equals, hashCode and toString use both fields without
        // checks.
        if (type == null || statName == null)
        {
            throw new IllegalArgumentException("A statistic needs a type and a name");
        }
        _type = type;
        _statName = statName;
    }

    public StatisticType getType()
    {
        return _type;
    }

    public String getStatName()
    {
        return _statName;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof NonQualifiedStatDescriptor))
        {
            return false;
        }
        NonQualifiedStatDescriptor d = (NonQualifiedStatDescriptor) o;
        // The same name with a different type is a different descriptor.
        return _type == d._type && _statName.equals(d._statName);
    }

    public int hashCode()
    {
        // Uses the same two fields as equals, so equal descriptors share a hash.
        return _type.hashCode() * 31 + _statName.hashCode();
    }

    public String toString()
    {
        return _statName + " (" + _type + ")";
    }
}
