package com.bea.wli.sb.wspolicy;

/**
 * The engine of a policy manager that enforces and advertises the policies of services.
 */
public interface IPolicyServer
{
}
