package com.bea.wli.sb.transports.jms;

import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportProviderFactory;

import weblogic.jms.server.JMSServer;

/**
 * Registers the built-in JMS transport, once the local server's JMS server runs: it listens on
 * localhost at the port the system property {@value #PORT_PROPERTY} names (0, the default, takes a
 * free one).
 */
public class JmsTransportProviderFactory implements TransportProviderFactory
{
    /** The system property naming the port of the local server's JMS server. */
    public static final String PORT_PROPERTY = "com.bea.wli.sb.transports.jms.port";

    public void registerProvider(TransportManager tm) throws TransportException
    {
        try
        {
            JMSServer.start(Integer.getInteger(PORT_PROPERTY, 0).intValue());
        }
        catch (Exception e)
        {
            throw new TransportException("The JMS server cannot start: " + e.getMessage(), e);
        }
        tm.registerProvider(new JmsTransportProvider(), null);
    }

    public String getId()
    {
        return JmsTransportProvider.ID;
    }
}
