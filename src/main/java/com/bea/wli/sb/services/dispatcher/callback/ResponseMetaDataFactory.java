package com.bea.wli.sb.services.dispatcher.callback;

import com.bea.wli.sb.transports.ResponseMetaData;

import java.util.Collection;

/**
 * Makes empty response metadata of the requester's transport, and tells which headers it has.
 */
public interface ResponseMetaDataFactory
{
    ResponseMetaData newInstance() throws Exception;

    /** The names of the standard headers of the requester's transport. */
    Collection<String> getSupportedHeaders();
}
