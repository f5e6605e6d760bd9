package com.bea.wli.sb.transports.http;

/**
 * Outbound authentication by a custom class (an implementation of {@link OutboundAuthentication}).
 */
public class HttpOutboundCustomAuthentication extends AuthenticationMethod
{
    private final String _customAuthClass;

    public HttpOutboundCustomAuthentication(String customAuthClass)
    {
        _customAuthClass = customAuthClass;
    }

    public String getCustomAuthClass()
    {
        return _customAuthClass;
    }
}
