/*
 * Registers one new LocalTransportProvider with the transport manager and reports the same id as
 * that provider.
 */
package com.bea.wli.sb.transports.local;

import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportProviderFactory;

/**
 * Registers the built-in local transport.
 */
public class LocalTransportProviderFactory implements TransportProviderFactory
{
    public void registerProvider(TransportManager tm) throws TransportException
    {
        tm.registerProvider(new LocalTransportProvider(), null);
    }

    public String getId()
    {
        // Taken from the provider's ID, so the factory id and the provider id cannot differ.
        return LocalTransportProvider.ID;
    }
}
