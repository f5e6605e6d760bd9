package com.bea.wli.sb.transports;

import com.bea.wli.sb.sources.Source;

import java.net.URI;

import org.apache.xmlbeans.XmlObject;

/**
 * One inbound message of a transport endpoint (a request) and the way to answer it.
 */
public interface InboundTransportMessageContext
{
    TransportEndPoint getEndPoint();

    URI getURI();

    String getMessageId();

    RequestMetaData getRequestMetaData() throws TransportException;

    Source getRequestPayload() throws TransportException;

    ResponseMetaData createResponseMetaData() throws TransportException;

    /** Response metadata read from its XML form, or null when the XML holds none of this transport. */
    ResponseMetaData createResponseMetaData(XmlObject rmdXML) throws TransportException;

    void setResponseMetaData(ResponseMetaData rmd) throws TransportException;

    void setResponsePayload(Source src) throws TransportException;

    /** Sends the response (if any) and ends the exchange. */
    void close(TransportOptions options);
}
