package com.bea.wli.sb.transports;

import com.bea.wli.config.Ref;

import java.net.URI;

import org.apache.xmlbeans.XmlObject;

/**
 * The endpoint of one service on a transport: where it is reached (its URIs) and how, as its
 * endpoint configuration says.
 */
public interface TransportEndPoint
{
    /** How messages are exchanged with the endpoint. */
    enum MessagePatternEnum
    {
        /** Requests only, no response. */
        ONE_WAY,
        /** The response comes on the thread of the request's exchange. */
        SYNCHRONOUS,
        /** The response comes later, on another thread. */
        ASYNCHRONOUS
    }

    /** The service the endpoint belongs to. */
    Ref getServiceRef();

    /** The URIs of the endpoint (one for an inbound endpoint, several for load balancing). */
    URI[] getURI();

    boolean isInbound();

    EndPointConfiguration getConfiguration();

    TransportProvider getProvider();

    MessagePatternEnum getMessagePattern() throws TransportException;

    boolean isTransactional() throws TransportException;

    RequestMetaData createRequestMetaData() throws TransportException;

    /** Request metadata read from its XML form, or null. */
    RequestMetaData createRequestMetaData(XmlObject xml) throws TransportException;
}
