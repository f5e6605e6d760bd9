package com.bea.wli.sb.services.dispatcher.callback;

import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;

/**
 * Told of the outcome of a dispatch: its response or its fault.
 */
public interface DispatchCallback
{
    void handleResponse(CallbackContext<ResponseMessage> context);

    void handleFault(CallbackContext<FaultMessage> context);

    /** Makes the response metadata the requester reads, or null when it has none of its own. */
    ResponseMetaDataFactory getResponseMetaDataFactory();
}
