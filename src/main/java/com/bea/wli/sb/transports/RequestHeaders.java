package com.bea.wli.sb.transports;

import java.util.Iterator;

/**
 * The transport headers of a request: the transport's standard headers and user headers.
 */
public interface RequestHeaders
{
    /** The value of a header, or null. Names of standard headers are matched ignoring case. */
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

    /** Whether the name is one of the transport's standard headers. */
    boolean isStandardHeader(String name);

    RequestHeadersXML toXML() throws TransportException;
}
