package com.bea.wli.sb.transports;

import java.util.Iterator;

/**
 * The transport headers of a response: the transport's standard headers and user headers.
 */
public interface ResponseHeaders
{
    Object getHeader(String name);

    void setHeader(String name, Object value);

    void removeHeader(String name);

    default boolean containsHeader(String name)
    {
        return getHeader(name) != null;
    }

    default void deleteHeader(String name)
    {
        removeHeader(name);
    }

    Iterator<String> getHeaderNames();

    boolean isStandardHeader(String name);

    ResponseHeadersXML toXML() throws TransportException;
}
