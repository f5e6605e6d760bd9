package com.bea.wli.sb.uddi.util;

import java.util.Collection;

/**
 * Helpers of the bus's UDDI pages and tools.
 */
public final class UDDIHelper
{
    private UDDIHelper()
    {
    }

    /** Whether the name is one of the names already taken. */
    public static boolean nameAlreadyExists(Collection<String> names, String name)
    {
        return names != null && name != null && names.contains(name);
    }
}
