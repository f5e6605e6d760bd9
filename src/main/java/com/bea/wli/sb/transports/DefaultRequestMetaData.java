/*
 * Keeps a request's metadata for a transport: headers, character encoding, content length and user
 * metadata. The headers come from createHeaders unless a caller passes its own. The XML
 * constructor reads the headers element, and the encoding when it is set. toXML builds an instance
 * of the provider's metadata schema type and copies the headers and encoding into it. Content
 * length and user metadata are not part of that XML form.
 */
package com.bea.wli.sb.transports;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;

/**
 * Request metadata of a transport; its XML form is an instance of the transport's request
 * metadata schema type.
 */
public class DefaultRequestMetaData<T extends RequestMetaDataXML> implements RequestMetaData<T>
{
    protected final TransportProvider _provider;
    private RequestHeaders _headers;
    private String _characterEncoding;
    /**
     * Stays -1 until setContentLength is called, since neither the XML constructor nor toXML
     * touches it.
     */
    private long _contentLength = -1;
    /**
     * LinkedHashMap keeps entries in insertion order, and getUserMetaData returns this map itself,
     * so callers change it in place.
     */
    private final Map<String, String> _userMetaData = new LinkedHashMap<String, String>();

    public DefaultRequestMetaData(TransportProvider provider) throws TransportException
    {
        _provider = provider;
        _headers = createHeaders(provider, null);
    }

    public DefaultRequestMetaData(TransportProvider provider, RequestHeaders headers, String characterEncoding)
        throws TransportException
    {
        _provider = provider;
        // Null headers still yield an empty set from createHeaders, so getHeaders is non-null
        // after construction unless setHeaders(null) is called later.
        _headers = headers != null ? headers : createHeaders(provider, null);
        _characterEncoding = characterEncoding;
    }

    public DefaultRequestMetaData(TransportProvider provider, T xml) throws TransportException
    {
        _provider = provider;
        _headers = createHeaders(provider, xml == null ? null : xml.getHeaders());
        if (xml != null && xml.isSetCharacterEncoding())
        {
            _characterEncoding = xml.getCharacterEncoding();
        }
    }

    /** The headers of this transport; the XML form is null for empty headers. */
    protected RequestHeaders createHeaders(TransportProvider provider, RequestHeadersXML headersXML)
        throws TransportException
    {
        // The constructors call this before a subclass's own fields are set, so an override must
        // not rely on them.
        return new DefaultRequestHeaders<RequestHeadersXML>(provider, headersXML);
    }

    public TransportProvider getProvider()
    {
        return _provider;
    }

    public RequestHeaders getHeaders()
    {
        return _headers;
    }

    public void setHeaders(RequestHeaders headers)
    {
        _headers = headers;
    }

    public String getCharacterEncoding()
    {
        return _characterEncoding;
    }

    public void setCharacterEncoding(String encoding)
    {
        _characterEncoding = encoding;
    }

    public long getContentLength()
    {
        return _contentLength;
    }

    public void setContentLength(long length)
    {
        _contentLength = length;
    }

    public Map<String, String> getUserMetaData()
    {
        return _userMetaData;
    }

    @SuppressWarnings("unchecked")
    public T toXML() throws TransportException
    {
        // With no provider the base RequestMetaDataXML type is used.
        SchemaType type = _provider != null ? _provider.getRequestMetaDataSchemaType() : RequestMetaDataXML.type;
        T xml = (T) XmlBeans.getContextTypeLoader().newInstance(type, null);
        if (_headers != null)
        {
            RequestHeadersXML h = _headers.toXML();
            RequestHeadersXML target = xml.addNewHeaders();
            // addNewHeaders creates a child of the declared headers type. When the headers were
            // built from another schema type, changeType first gives the child that type, so set
            // copies into an element of the same type.
            if (!target.schemaType().equals(h.schemaType()))
            {
                target = (RequestHeadersXML) target.changeType(h.schemaType());
            }
            target.set(h);
        }
        // A null encoding leaves the element unset, so reading the result back through the XML
        // constructor also gives a null encoding.
        if (_characterEncoding != null)
        {
            xml.setCharacterEncoding(_characterEncoding);
        }
        return xml;
    }

    public String toString()
    {
        try
        {
            return toXML().xmlText();
        }
        catch (TransportException e)
        {
            return super.toString();
        }
    }
}
