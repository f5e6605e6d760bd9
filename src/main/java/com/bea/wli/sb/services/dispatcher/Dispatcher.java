package com.bea.wli.sb.services.dispatcher;

/**
 * The entry of a service (or pipeline) of the bus: requests are dispatched to it, its response
 * or fault goes to the dispatch's callback.
 */
public interface Dispatcher
{
    void dispatch(DispatchContext context) throws DispatchException;

    /** Makes the request metadata the service's transport reads, or null when it has none of its own. */
    RequestMetaDataFactory getRequestMetaDataFactory();
}
