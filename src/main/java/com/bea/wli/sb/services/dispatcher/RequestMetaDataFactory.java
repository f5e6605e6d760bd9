package com.bea.wli.sb.services.dispatcher;

import com.bea.wli.sb.transports.RequestMetaData;

/**
 * Makes empty request metadata of a service's transport.
 */
public interface RequestMetaDataFactory
{
    RequestMetaData newInstance() throws DispatchException;
}
