package com.bea.wli.sb.transports;

import java.util.Map;

/**
 * The transport metadata of a request: its headers, the character encoding of its payload and
 * user metadata (name/value pairs that travel with the message inside the bus).
 */
public interface RequestMetaData<T extends RequestMetaDataXML>
{
    RequestHeaders getHeaders();

    void setHeaders(RequestHeaders headers);

    String getCharacterEncoding();

    void setCharacterEncoding(String encoding);

    /** The length of the payload, or -1 when unknown. */
    long getContentLength();

    void setContentLength(long length);

    Map<String, String> getUserMetaData();

    T toXML() throws TransportException;
}
