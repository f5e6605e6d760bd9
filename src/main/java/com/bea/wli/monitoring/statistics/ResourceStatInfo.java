package com.bea.wli.monitoring.statistics;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The statistics a resource has, as its configuration gives them: their descriptors (type and
 * name), and the names of those that are collected (in the order of the descriptors).
 */
public final class ResourceStatInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Ref _ref;
    private final List<NonQualifiedStatDescriptor> _descriptors;

    public ResourceStatInfo(Ref ref, Collection<NonQualifiedStatDescriptor> descriptors)
    {
        _ref = ref;
        _descriptors = Collections.unmodifiableList(new ArrayList<NonQualifiedStatDescriptor>(descriptors));
    }

    public Ref getRef()
    {
        return _ref;
    }

    public List<NonQualifiedStatDescriptor> getStatDescriptors()
    {
        return _descriptors;
    }

    public List<String> getEnabledStats()
    {
        List<String> names = new ArrayList<String>();
        for (NonQualifiedStatDescriptor d : _descriptors)
        {
            names.add(d.getStatName());
        }
        return names;
    }

    public String toString()
    {
        return _ref + " " + _descriptors;
    }
}
