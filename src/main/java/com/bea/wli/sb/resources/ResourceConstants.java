package com.bea.wli.sb.resources;

import com.bea.wli.config.Ref;

/**
 * Helpers shared by the resource types.
 */
public class ResourceConstants
{
    /** The ref of a resource of the type from its full name ("project/folder/name"). */
    public static Ref makeRef(String typeId, String fullName)
    {
        return Ref.makeRef(typeId, Ref.getNames(fullName));
    }
}
