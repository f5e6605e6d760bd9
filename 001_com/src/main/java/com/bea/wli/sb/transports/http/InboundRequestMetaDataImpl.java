package com.bea.wli.sb.transports.http;

import com.bea.wli.sb.transports.RequestHeaders;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * The metadata of an inbound HTTP request, read from the servlet request: its headers (the
 * standard ones as such, the others as user headers), encoding, length, method, query string,
 * path below the endpoint's and client.
 */
public class InboundRequestMetaDataImpl extends RequestMetaDataImpl
{
    public InboundRequestMetaDataImpl(HttpServletRequest req, TransportEndPoint tep) throws TransportException
    {
        super(tep.getProvider());
        RequestHeaders headers = getHeaders();
        Enumeration<String> names = req.getHeaderNames();
        while (names != null && names.hasMoreElements())
        {
            String name = names.nextElement();
            if ("Content-Length".equalsIgnoreCase(name) || "Transfer-Encoding".equalsIgnoreCase(name))
            {
                continue;
            }
            String value = req.getHeader(name);
            if (value != null)
            {
                headers.setHeader(name, value);
            }
        }
        setCharacterEncoding(HttpUtil.getRequestEncoding(req, tep));
        setContentLength(req.getContentLengthLong());
        setHttpMethod(req.getMethod());
        setQueryString(req.getQueryString());
        setClientHost(req.getRemoteHost());
        setClientAddress(req.getRemoteAddr());
        String path = req.getRequestURI();
        String base = tep instanceof HttpEndPoint ? ((HttpEndPoint) tep).getPath() : null;
        if (path != null && base != null && path.startsWith(base) && path.length() > base.length())
        {
            setRelativeURI(path.substring(base.length() + (path.charAt(base.length()) == '/' ? 1 : 0)));
        }
    }
}
