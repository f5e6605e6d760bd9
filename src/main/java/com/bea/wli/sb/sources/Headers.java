package com.bea.wli.sb.sources;

import java.util.Iterator;

/**
 * The MIME headers of a part of a message. Header names are matched ignoring case.
 */
public interface Headers
{
    /** Adds a value to a header (a header may have several values). */
    void addHeader(String name, String value);

    /** Sets the only value of a header. */
    void setHeader(String name, String value);

    /** The first value of the header, or null. */
    String getHeader(String name);

    /** Every value of the header, or null. */
    String[] getHeaderValues(String name);

    void removeHeader(String name);

    Iterator<String> getHeaderNames();
}
