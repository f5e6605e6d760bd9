package com.bea.wli.sb.resources;

/**
 * Computes one named key value of a resource's value (searched by resource queries).
 * @param <T> the class of the values the resolver works on
 */
public interface KeyValueResolver<T>
{
    String getName();

    Object resolve(T data);
}
