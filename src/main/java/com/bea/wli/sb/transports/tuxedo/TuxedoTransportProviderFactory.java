package com.bea.wli.sb.transports.tuxedo;

import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportProviderFactory;

/**
 * Registers the Tuxedo transport (a transport of an offline plugin descriptor, or of the server's
 * start).
 */
public class TuxedoTransportProviderFactory implements TransportProviderFactory
{
    public void registerProvider(TransportManager tm) throws TransportException
    {
        tm.registerProvider(new TuxedoTransportProvider(), null);
    }

    public String getId()
    {
        return TuxedoTransportProvider.ID;
    }
}
