package com.bea.wli.sb.transports.http;

/**
 * How the clients of an HTTP proxy (or an HTTP business service towards its server) authenticate:
 * basic authentication, SSL client certificates, a custom token in a header, or a custom
 * authentication class (outbound only).
 */
public abstract class AuthenticationMethod implements AuthenticationRuntime
{
}
