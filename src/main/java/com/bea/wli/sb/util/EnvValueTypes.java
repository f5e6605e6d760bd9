package com.bea.wli.sb.util;

/**
 * The values of environment values, read as the Java types they stand for.
 */
public final class EnvValueTypes
{
    private EnvValueTypes()
    {
    }

    /** A boolean value (a Boolean, or its text). */
    public static boolean booleanValue(Object value)
    {
        if (value instanceof Boolean)
        {
            return ((Boolean) value).booleanValue();
        }
        return value != null && Boolean.parseBoolean(value.toString().trim());
    }
}
