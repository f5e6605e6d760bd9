package com.bea.wli.sb.transports;

import com.bea.wli.sb.sources.Source;

/**
 * The response to an inbound message: its metadata and payload.
 */
public interface TransportReplySender
{
    ResponseMetaData getMetaData();

    Source getPayload();
}
