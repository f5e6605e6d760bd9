package com.bea.wli.sb.resources;

import com.bea.wli.config.env.NonQualifiedEnvValue;

/**
 * Reads and writes one environment value type in a resource's value.
 * @param <T> the class of the values (or of the part of them) the resolver works on
 */
public interface EnvValueResolver<T>
{
    /** The environment value type. */
    String getType();

    /** The value held by {@code data}, or null when it holds none. */
    NonQualifiedEnvValue getEnvValue(T data);

    void setEnvValue(T data, NonQualifiedEnvValue envValue);
}
