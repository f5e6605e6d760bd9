package com.bea.wli.sb.transports.http;

import com.bea.wli.sb.transports.DefaultRequestHeaders;
import com.bea.wli.sb.transports.RequestHeadersXML;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportProvider;

/**
 * The headers of an HTTP request: the standard HTTP headers and user headers.
 */
public class RequestHeadersImpl extends DefaultRequestHeaders<HttpRequestHeaders>
{
    public RequestHeadersImpl(TransportProvider provider, RequestHeadersXML xml) throws TransportException
    {
        super(provider, xml);
    }
}
