/*
 * Registers a new EmailTransportProvider with the transport manager, passing null as the second
 * argument.
 */
package com.bea.wli.sb.transports.email;

import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportProviderFactory;

/**
 * Registers the e-mail transport.
 */
public class EmailTransportProviderFactory implements TransportProviderFactory
{
    public void registerProvider(TransportManager tm) throws TransportException
    {
        tm.registerProvider(new EmailTransportProvider(), null);
    }

    public String getId()
    {
        // Returns the provider's own id, so the factory and the provider it registers match.
        return EmailTransportProvider.ID;
    }
}
