package com.bea.wli.sb.transports.http;

import com.bea.wli.sb.transports.DefaultResponseHeaders;
import com.bea.wli.sb.transports.ResponseHeadersXML;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportProvider;

/**
 * The headers of an HTTP response: the standard HTTP headers and user headers.
 */
public class ResponseHeadersImpl extends DefaultResponseHeaders<HttpResponseHeaders>
{
    public ResponseHeadersImpl(TransportProvider provider) throws TransportException
    {
        super(provider, null);
    }

    public ResponseHeadersImpl(TransportProvider provider, ResponseHeadersXML xml) throws TransportException
    {
        super(provider, xml);
    }
}
