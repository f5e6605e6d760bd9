/*
 * Adds the HTTP method, query string, relative URI and client host and address to the request
 * metadata the base class keeps, and makes its headers RequestHeadersImpl. The XML constructor
 * reads each field only when its element is set. toXML writes each field only when it is non-null,
 * so an unset element and a null field stand for each other in both directions.
 */
package com.bea.wli.sb.transports.http;

import com.bea.wli.sb.transports.DefaultRequestMetaData;
import com.bea.wli.sb.transports.RequestHeaders;
import com.bea.wli.sb.transports.RequestHeadersXML;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportProvider;

/**
 * The metadata of an HTTP request: headers and encoding, and the method, query string, relative
 * URI and client of an inbound request.
 */
public class RequestMetaDataImpl extends DefaultRequestMetaData<HttpRequestMetaData>
{
    private String _httpMethod;
    private String _queryString;
    private String _relativeURI;
    private String _clientHost;
    private String _clientAddress;

    public RequestMetaDataImpl(TransportProvider provider) throws TransportException
    {
        super(provider);
    }

    public RequestMetaDataImpl(TransportProvider provider, HttpRequestMetaData xml) throws TransportException
    {
        super(provider, xml);
        // A null XML leaves all five fields null.
        if (xml != null)
        {
            _httpMethod = xml.isSetHttpMethod() ? xml.getHttpMethod() : null;
            _queryString = xml.isSetQueryString() ? xml.getQueryString() : null;
            _relativeURI = xml.isSetRelativeURI() ? xml.getRelativeURI() : null;
            _clientHost = xml.isSetClientHost() ? xml.getClientHost() : null;
            _clientAddress = xml.isSetClientAddress() ? xml.getClientAddress() : null;
        }
    }

    /**
     * Overrides the base class's header factory so the headers are RequestHeadersImpl.
     */
    protected RequestHeaders createHeaders(TransportProvider provider, RequestHeadersXML headersXML) throws TransportException
    {
        return new RequestHeadersImpl(provider, headersXML);
    }

    public String getHttpMethod()
    {
        return _httpMethod;
    }

    /**
     * Null is what marks the method as unset.
     */
    public boolean isSetHttpMethod()
    {
        return _httpMethod != null;
    }

    public void setHttpMethod(String method)
    {
        _httpMethod = method;
    }

    public String getQueryString()
    {
        return _queryString;
    }

    public void setQueryString(String queryString)
    {
        _queryString = queryString;
    }

    public String getRelativeURI()
    {
        return _relativeURI;
    }

    public void setRelativeURI(String relativeURI)
    {
        _relativeURI = relativeURI;
    }

    public String getClientHost()
    {
        return _clientHost;
    }

    public void setClientHost(String clientHost)
    {
        _clientHost = clientHost;
    }

    public String getClientAddress()
    {
        return _clientAddress;
    }

    public void setClientAddress(String clientAddress)
    {
        _clientAddress = clientAddress;
    }

    public HttpRequestMetaData toXML() throws TransportException
    {
        // Each field is added to the base class's XML only when non-null. Reading the result back
        // through the XML constructor therefore gives the same null and non-null fields.
        HttpRequestMetaData xml = super.toXML();
        if (_httpMethod != null)
        {
            xml.setHttpMethod(_httpMethod);
        }
        if (_queryString != null)
        {
            xml.setQueryString(_queryString);
        }
        if (_relativeURI != null)
        {
            xml.setRelativeURI(_relativeURI);
        }
        if (_clientHost != null)
        {
            xml.setClientHost(_clientHost);
        }
        if (_clientAddress != null)
        {
            xml.setClientAddress(_clientAddress);
        }
        return xml;
    }
}
