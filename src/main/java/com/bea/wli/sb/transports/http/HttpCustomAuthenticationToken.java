package com.bea.wli.sb.transports.http;

/**
 * Authentication by a token of an identity assertion type, sent in a header.
 */
public class HttpCustomAuthenticationToken extends AuthenticationMethod
{
    private final String _tokenType;
    private final String _headerName;

    public HttpCustomAuthenticationToken(String tokenType, String headerName)
    {
        _tokenType = tokenType;
        _headerName = headerName;
    }

    public String getTokenType()
    {
        return _tokenType;
    }

    public String getHeaderName()
    {
        return _headerName;
    }
}
