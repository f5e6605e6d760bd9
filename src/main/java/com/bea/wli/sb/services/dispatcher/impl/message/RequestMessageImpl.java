/*
 * Immutable RequestMessage holding an id, request metadata and payload exactly as passed to its
 * constructor, with no null checks.
 */
package com.bea.wli.sb.services.dispatcher.impl.message;

import com.bea.wli.sb.services.dispatcher.message.RequestMessage;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.transports.RequestMetaData;

/**
 * A request of given parts.
 */
public class RequestMessageImpl implements RequestMessage
{
    private final String _id;
    private final RequestMetaData _metadata;
    private final Source _payload;

    public RequestMessageImpl(String id, RequestMetaData metadata, Source payload)
    {
        _id = id;
        _metadata = metadata;
        _payload = payload;
    }

    public String getMessageID()
    {
        return _id;
    }

    /**
     * Narrows the interface's Object return type to RequestMetaData and declares no
     * DispatchException, since it only returns the stored field.
     */
    public RequestMetaData getMetaData()
    {
        return _metadata;
    }

    public Source getPayload()
    {
        return _payload;
    }
}
