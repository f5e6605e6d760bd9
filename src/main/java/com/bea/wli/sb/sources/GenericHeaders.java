/*
 * Stores MIME headers without regard to case: each header is filed under its lower-cased name,
 * with its values in a list and the spelling from its first addition kept beside it for output.
 * Adding appends a value, and setting removes the header and then adds it. Name listing and
 * toString both follow the order in which headers were first added, which the LinkedHashMap
 * insertion order keeps.
 */
package com.bea.wli.sb.sources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Headers kept in order of first addition.
 */
public class GenericHeaders implements Headers
{
    /**
     * Maps each lower-cased name to its values; _names holds the same keys, so the two maps are
     * always updated together.
     */
    private final Map<String, List<String>> _values = new LinkedHashMap<String, List<String>>();
    private final Map<String, String> _names = new LinkedHashMap<String, String>();

    private String key(String name)
    {
        return name.toLowerCase();
    }

    public void addHeader(String name, String value)
    {
        String k = key(name);
        List<String> l = _values.get(k);
        if (l == null)
        {
            l = new ArrayList<String>(1);
            _values.put(k, l);
            // The stored spelling comes from the first addition only, so a later add of
            // "content-type" still prints as "Content-Type".
            _names.put(k, name);
        }
        l.add(value);
    }

    public void setHeader(String name, String value)
    {
        // Removing first drops the old values and the stored spelling, so the header moves to the
        // end of the order and takes the new spelling.
        removeHeader(name);
        addHeader(name, value);
    }

    public String getHeader(String name)
    {
        List<String> l = _values.get(key(name));
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    public String[] getHeaderValues(String name)
    {
        List<String> l = _values.get(key(name));
        return l == null ? null : l.toArray(new String[l.size()]);
    }

    public void removeHeader(String name)
    {
        _values.remove(key(name));
        _names.remove(key(name));
    }

    public Iterator<String> getHeaderNames()
    {
        // Returns an iterator over a new list, so adding or removing headers while iterating does
        // not touch the maps.
        return new ArrayList<String>(_names.values()).iterator();
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> e : _values.entrySet())
        {
            for (String v : e.getValue())
            {
                sb.append(_names.get(e.getKey())).append(": ").append(v).append("\r\n");
            }
        }
        return sb.toString();
    }
}
