/*
 * Represents a project as a WebLogic security resource identified by its name. The static block
 * registers a factory that rebuilds it from a key map's "name" entry. Its id, equality and hash
 * all derive from toString, and it has no parent resource.
 */
package com.bea.wli.sb.security;

import weblogic.security.spi.Resource;
import weblogic.security.utils.ResourceUtils;

import java.util.Map;

/**
 * The protected resource of a project (the top of the resources of its proxy services).
 */
public class ProjectResourceV2 implements Resource
{
    public static final String TYPE = "alsb-project";

    static
    {
        ResourceUtils.registerResourceFactory(TYPE, new ResourceUtils.ResourceFactory() {
            public Resource create(Map<String, String> keys)
            {
                return new ProjectResourceV2(keys.get("name"));
            }
        });
    }

    private final String _name;

    public ProjectResourceV2(String name)
    {
        _name = name;
    }

    /** The project's name. */
    public String getName()
    {
        return _name;
    }

    public Resource getParentResource()
    {
        return null;
    }

    public String getID()
    {
        return toString();
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("type=<").append(TYPE).append(">");
        // Reuses the proxy service resource's formatting, so a null name is left out and the id is
        // only the type part.
        ALSBProxyServiceResource.append(sb, "name", _name);
        return sb.toString();
    }

    public boolean equals(Object o)
    {
        return o instanceof ProjectResourceV2 && toString().equals(o.toString());
    }

    public int hashCode()
    {
        return toString().hashCode();
    }
}
