package com.bea.wli.sb.transports;

import com.bea.wli.sb.sources.Source;

import java.net.URI;

/**
 * The response side of an outbound message.
 */
public interface OutboundTransportMessageContext
{
    String getMessageId();

    /** The URI the message was sent to. */
    URI getURI();

    ResponseMetaData getResponseMetaData() throws TransportException;

    Source getResponsePayload() throws TransportException;
}
