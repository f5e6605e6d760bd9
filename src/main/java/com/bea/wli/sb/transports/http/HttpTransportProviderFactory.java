/*
 * Hands the transport manager a new HTTP transport provider and gives that provider's ID as this
 * factory's own.
 */
package com.bea.wli.sb.transports.http;

import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportProviderFactory;

/**
 * Registers the built-in HTTP transport.
 */
public class HttpTransportProviderFactory implements TransportProviderFactory
{
    public void registerProvider(TransportManager tm) throws TransportException
    {
        tm.registerProvider(new HttpTransportProvider(), null);
    }

    /**
     * The factory and its provider are known by one identifier.
     */
    public String getId()
    {
        return HttpTransportProvider.ID;
    }
}
