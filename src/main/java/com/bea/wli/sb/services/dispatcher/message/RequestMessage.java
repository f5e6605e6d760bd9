package com.bea.wli.sb.services.dispatcher.message;

import com.bea.wli.sb.services.dispatcher.DispatchException;
import com.bea.wli.sb.sources.Source;

/**
 * The request of a dispatch: its id, its transport metadata (a RequestMetaData) and its payload.
 */
public interface RequestMessage
{
    String getMessageID();

    Object getMetaData() throws DispatchException;

    Source getPayload() throws DispatchException;
}
