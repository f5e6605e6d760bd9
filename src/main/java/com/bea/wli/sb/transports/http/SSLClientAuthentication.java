package com.bea.wli.sb.transports.http;

/**
 * Authentication by the client's certificate in the SSL handshake (HTTPS only).
 */
public final class SSLClientAuthentication extends AuthenticationMethod
{
    private static final SSLClientAuthentication INSTANCE = new SSLClientAuthentication();

    private SSLClientAuthentication()
    {
    }

    public static SSLClientAuthentication getInstance()
    {
        return INSTANCE;
    }
}
