package com.bea.wli.sb.resources.bulk;

import com.bea.wli.config.Ref;

import java.io.Serializable;

/**
 * The resources loaded at once (from a zip or from URLs) and waiting to be imported: the
 * repository's id, and for each resource the name it was loaded under (a zip entry or a URL) and
 * the resource it becomes (null when no resource type takes it).
 */
public class Repository implements Serializable
{
    private static final long serialVersionUID = 1L;

    public final String _id;
    public final String[] _names;
    public final Ref[] _refs;

    public Repository(String id, String[] names, Ref[] refs)
    {
        if (names.length != refs.length)
        {
            throw new IllegalArgumentException("a name for each resource");
        }
        _id = id;
        _names = names;
        _refs = refs;
    }
}
