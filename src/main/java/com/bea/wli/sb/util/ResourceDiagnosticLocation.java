package com.bea.wli.sb.util;

import com.bea.wli.config.Ref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Where in a resource a diagnostic was found: the resource (or null for the one validated) and the
 * properties of its configuration the diagnostic is about (e.g. "diagnostic.svc.binding.type"),
 * which the editors map to the page showing them.
 */
public class ResourceDiagnosticLocation extends DiagnosticLocation
{
    private final Ref _ref;
    private final List<String> _properties;

    public ResourceDiagnosticLocation(Ref ref, String... properties)
    {
        super(null);
        _ref = ref;
        List<String> l = new ArrayList<String>();
        if (properties != null)
        {
            for (String p : properties)
            {
                if (p != null)
                {
                    l.add(p);
                }
            }
        }
        _properties = Collections.unmodifiableList(l);
    }

    public Ref getRef()
    {
        return _ref;
    }

    public List<String> getProperties()
    {
        return _properties;
    }

    public String toString()
    {
        return (_ref == null ? "" : _ref.getFullName()) + _properties;
    }
}
