/*
 * Keeps a transport's request headers in a HeadersSupport built from the provider's request
 * headers schema type, and passes each get, set, remove, name and standard-header query on to it.
 * The XML constructor fills the support from an existing headers document. toXML builds a fresh
 * instance of the same type and lets the support write the headers into it.
 */
package com.bea.wli.sb.transports;

import java.util.Iterator;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;

/**
 * Request headers of a transport, whose standard headers are the elements of the transport's
 * request headers schema type.
 */
public class DefaultRequestHeaders<T extends RequestHeadersXML> implements RequestHeaders
{
    protected final TransportProvider _provider;
    private final HeadersSupport _support;

    public DefaultRequestHeaders(TransportProvider provider) throws TransportException
    {
        this(provider, null);
    }

    public DefaultRequestHeaders(TransportProvider provider, RequestHeadersXML headersXML) throws TransportException
    {
        _provider = provider;
        // With no provider the support gets a null type, so toXML falls back to the base
        // RequestHeadersXML type.
        _support = new HeadersSupport(provider == null ? null : provider.getRequestHeadersSchemaType());
        _support.read(headersXML);
    }

    public Object getHeader(String name)
    {
        return _support.get(name);
    }

    public void setHeader(String name, Object value)
    {
        _support.set(name, value);
    }

    public void removeHeader(String name)
    {
        _support.remove(name);
    }

    public Iterator<String> getHeaderNames()
    {
        return _support.names();
    }

    public boolean isStandardHeader(String name)
    {
        return _support.isStandard(name);
    }

    @SuppressWarnings("unchecked")
    public T toXML() throws TransportException
    {
        SchemaType type = _support.getType() != null ? _support.getType() : RequestHeadersXML.type;
        // The cast to T is unchecked because of erasure, so a T that does not match the chosen
        // schema type's class fails only where the caller uses the result.
        T xml = (T) XmlBeans.getContextTypeLoader().newInstance(type, null);
        _support.write(xml);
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
