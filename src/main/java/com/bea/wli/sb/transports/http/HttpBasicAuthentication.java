package com.bea.wli.sb.transports.http;

/**
 * HTTP basic authentication (user name and password in the Authorization header).
 */
public final class HttpBasicAuthentication extends AuthenticationMethod
{
    private static final HttpBasicAuthentication INSTANCE = new HttpBasicAuthentication();

    private HttpBasicAuthentication()
    {
    }

    public static HttpBasicAuthentication getInstance()
    {
        return INSTANCE;
    }
}
