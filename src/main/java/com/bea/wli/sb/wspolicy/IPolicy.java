package com.bea.wli.sb.wspolicy;

/**
 * The policies of a service of one policy manager, as the bus hands them to it.
 */
public interface IPolicy
{
}
