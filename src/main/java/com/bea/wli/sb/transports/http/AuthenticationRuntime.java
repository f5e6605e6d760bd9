package com.bea.wli.sb.transports.http;

/**
 * The client authentication an HTTP endpoint applies at run time (see {@link AuthenticationMethod},
 * its kinds).
 */
public interface AuthenticationRuntime
{
}
