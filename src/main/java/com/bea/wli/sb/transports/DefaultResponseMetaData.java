/*
 * Keeps a response's metadata for a transport: headers, character encoding, response code and
 * response message. The headers come from createHeaders unless a caller passes its own. The XML
 * constructor reads only the headers and the encoding, so the code and message keep their
 * defaults. toXML builds an instance of the provider's response metadata schema type and copies
 * the headers and encoding into it, but not the code or message.
 */
package com.bea.wli.sb.transports;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;

/**
 * Response metadata of a transport; its XML form is an instance of the transport's response
 * metadata schema type.
 */
public class DefaultResponseMetaData<T extends ResponseMetaDataXML> implements ResponseMetaData<T>
{
    protected final TransportProvider _provider;
    private ResponseHeaders _headers;
    private String _characterEncoding;
    /**
     * Starts as the TRANSPORT_STATUS_SUCCESS constant of the implemented interface until
     * setResponseCode changes it.
     */
    private int _responseCode = TRANSPORT_STATUS_SUCCESS;
    private String _responseMessage;

    public DefaultResponseMetaData(TransportProvider provider) throws TransportException
    {
        _provider = provider;
        _headers = createHeaders(provider, null);
    }

    public DefaultResponseMetaData(TransportProvider provider, ResponseHeaders headers, String characterEncoding)
        throws TransportException
    {
        _provider = provider;
        // Null headers still yield an empty set from createHeaders, so getHeaders is non-null
        // after construction unless setHeaders(null) is called later.
        _headers = headers != null ? headers : createHeaders(provider, null);
        _characterEncoding = characterEncoding;
    }

    public DefaultResponseMetaData(TransportProvider provider, T xml) throws TransportException
    {
        _provider = provider;
        _headers = createHeaders(provider, xml == null ? null : xml.getHeaders());
        if (xml != null && xml.isSetCharacterEncoding())
        {
            _characterEncoding = xml.getCharacterEncoding();
        }
    }

    protected ResponseHeaders createHeaders(TransportProvider provider, ResponseHeadersXML headersXML)
        throws TransportException
    {
        // The constructors call this before a subclass's own fields are set, so an override must
        // not rely on them.
        return new DefaultResponseHeaders<ResponseHeadersXML>(provider, headersXML);
    }

    public TransportProvider getProvider()
    {
        return _provider;
    }

    public int getResponseCode()
    {
        return _responseCode;
    }

    public void setResponseCode(int code)
    {
        _responseCode = code;
    }

    public String getResponseMessage()
    {
        return _responseMessage;
    }

    public void setResponseMessage(String message)
    {
        _responseMessage = message;
    }

    public boolean isSetResponseMessage()
    {
        // True for any non-null message; setResponseMessage(null) makes it false again.
        return _responseMessage != null;
    }

    public ResponseHeaders getHeaders()
    {
        return _headers;
    }

    public void setHeaders(ResponseHeaders headers)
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

    @SuppressWarnings("unchecked")
    public T toXML() throws TransportException
    {
        // With no provider the base ResponseMetaDataXML type is used.
        SchemaType type = _provider != null ? _provider.getResponseMetaDataSchemaType() : ResponseMetaDataXML.type;
        T xml = (T) XmlBeans.getContextTypeLoader().newInstance(type, null);
        if (_headers != null)
        {
            ResponseHeadersXML h = _headers.toXML();
            ResponseHeadersXML target = xml.addNewHeaders();
            // addNewHeaders creates a child of the declared headers type. When the headers were
            // built from another schema type, changeType first gives the child that type, so set
            // copies into an element of the same type.
            if (!target.schemaType().equals(h.schemaType()))
            {
                target = (ResponseHeadersXML) target.changeType(h.schemaType());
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
            // Falls back to the object's identity text when the XML form cannot be built.
            return super.toString();
        }
    }
}
