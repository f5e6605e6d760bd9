package com.bea.wli.sb.transports.http;

import com.bea.wli.sb.transports.RequestHeaders;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The metadata of an inbound HTTP request, read from the servlet request: its headers (the
 * standard ones as such, the others as user headers), encoding, length, method, query string,
 * path below the endpoint's and client.
 */
public class InboundRequestMetaDataImpl extends RequestMetaDataImpl
{
    private List<Parameter> _parameters;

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
        try
        {
            _parameters = getParametersList(req.getQueryString());
        }
        catch (UnsupportedEncodingException | IllegalArgumentException e)
        {
            throw new TransportException(e.getMessage(), e);
        }
    }

    /** The query parameters of the request, or null when it has none. */
    public List<Parameter> getParameters()
    {
        return _parameters;
    }

    /** The parameters of a query string (name=value pairs joined by '&', URL-encoded in UTF-8), or null when it has none. */
    protected List<Parameter> getParametersList(String query) throws UnsupportedEncodingException
    {
        if (query == null || query.length() == 0)
        {
            return null;
        }
        List<Parameter> list = new ArrayList<Parameter>();
        for (String pair : query.split("&"))
        {
            if (pair.length() == 0)
            {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            list.add(new Parameter(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8")));
        }
        return list;
    }
}
