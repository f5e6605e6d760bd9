package com.bea.wli.sb.resources.archive.summary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A class of an archive: its name, modifiers and the methods it declares (not constructors or
 * synthetic methods).
 */
public class ArchiveClassInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String _name;
    private final int _modifiers;
    private final List<ArchiveMethodInfo> _methods;

    public ArchiveClassInfo(String name, int modifiers, List<ArchiveMethodInfo> methods)
    {
        _name = name;
        _modifiers = modifiers;
        _methods = Collections.unmodifiableList(new ArrayList<ArchiveMethodInfo>(methods));
    }

    /** The binary name, e.g. "com.acme.Util$Inner". */
    public String getName()
    {
        return _name;
    }

    public int getModifiers()
    {
        return _modifiers;
    }

    public List<ArchiveMethodInfo> getMethodInfos()
    {
        return _methods;
    }

    /** The method of that id (see {@link ArchiveMethodInfo#getId()}), or null. */
    public ArchiveMethodInfo getMethodInfo(String id)
    {
        for (ArchiveMethodInfo m : _methods)
        {
            if (m.getId().equals(id))
            {
                return m;
            }
        }
        return null;
    }

    public String toString()
    {
        return _name;
    }
}
