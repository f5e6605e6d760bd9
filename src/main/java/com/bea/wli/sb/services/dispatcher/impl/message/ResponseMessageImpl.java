/*
 * Immutable ResponseMessage holding an id, response metadata and payload as given.
 * FaultMessageImpl extends it to add the fault details.
 */
package com.bea.wli.sb.services.dispatcher.impl.message;

import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.transports.ResponseMetaData;

/**
 * A response of given parts.
 */
public class ResponseMessageImpl implements ResponseMessage
{
    private final String _id;
    private final ResponseMetaData _metadata;
    private final Source _payload;

    /** A response with no message id of its own. */
    public ResponseMessageImpl(ResponseMetaData metadata, Source payload)
    {
        // Delegates with a null id, so getMessageID returns null for responses built this way.
        this(null, metadata, payload);
    }

    public ResponseMessageImpl(String id, ResponseMetaData metadata, Source payload)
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
     * Returns the narrower ResponseMetaData type and drops the interface's DispatchException.
     */
    public ResponseMetaData getMetaData()
    {
        return _metadata;
    }

    public Source getPayload()
    {
        return _payload;
    }
}
