package com.bea.wli.sb.transports.jms;

import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportProviderFactory;

/**
 * Registers the built-in JMS transport.
 */
public class JmsTransportProviderFactory implements TransportProviderFactory
{
    public void registerProvider(TransportManager tm) throws TransportException
    {
        tm.registerProvider(new JmsTransportProvider(), null);
    }

    public String getId()
    {
        return JmsTransportProvider.ID;
    }
}
