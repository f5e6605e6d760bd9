package com.bea.wli.sb.services.dispatcher.message;

import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.sources.Source;

/**
 * The response of a dispatch: its id, its transport metadata (a ResponseMetaData) and its payload.
 */
public interface ResponseMessage
{
    String getMessageID();

    Object getMetaData() throws DispatchException;

    Source getPayload() throws DispatchException;
}
