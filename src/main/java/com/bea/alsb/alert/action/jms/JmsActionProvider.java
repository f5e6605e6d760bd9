package com.bea.alsb.alert.action.jms;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.alert.action.ActionProvider;
import com.bea.wli.sb.transports.TransportService;

import org.apache.xmlbeans.XmlObject;

/**
 * Delivers alerts to JMS destinations, through the bus's transports.
 */
public class JmsActionProvider implements ActionProvider
{
    private final TransportService _transportService;

    /** Sends through the transports of the bus's transport manager. */
    public JmsActionProvider()
    {
        this(null);
    }

    public JmsActionProvider(TransportService transportService)
    {
        _transportService = transportService;
    }

    /** The transports alerts are sent through; null for the transport manager's. */
    public TransportService getTransportService()
    {
        return _transportService;
    }

    /** JMS delivery needs the bus's JMS transport, which this build does not start yet. */
    public void sendAlert(Alert alert, XmlObject configuration) throws Exception
    {
        throw new UnsupportedOperationException("Alerts cannot be sent to JMS destinations: the JMS transport is not available");
    }
}
