package com.bea.wli.sb.resources;

import com.bea.wli.config.Ref;
import com.bea.wli.config.env.NonQualifiedEnvValue;

/**
 * Checks the location of an environment value: for values of a list (a URI of a service, an entry
 * of a table) the location is the index of the entry. An invalid location is an
 * IllegalArgumentException.
 */
public final class EnvValueValidator
{
    private EnvValueValidator()
    {
    }

    /** The index the value's location names. */
    public static int validateLocation(Ref ref, NonQualifiedEnvValue value)
    {
        String location = value.getLocation();
        try
        {
            int i = Integer.parseInt(location == null ? "" : location.trim());
            if (i < 0)
            {
                throw new NumberFormatException();
            }
            return i;
        }
        catch (NumberFormatException e)
        {
            throw new IllegalArgumentException("Invalid location " + location + " of the environment value "
                + value.getEnvValueType() + " of " + (ref == null ? null : ref.getFullName()));
        }
    }

    /** The index the value's location names, within the size of the list. */
    public static int validateLocation(Ref ref, NonQualifiedEnvValue value, int size)
    {
        int i = validateLocation(ref, value);
        if (i >= size)
        {
            throw new IllegalArgumentException("The location " + i + " of the environment value " + value.getEnvValueType()
                + " of " + (ref == null ? null : ref.getFullName()) + " is beyond the " + size + " entries");
        }
        return i;
    }
}
