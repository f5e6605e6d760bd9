package com.bea.alsb.alert.action.email;

import com.bea.alsb.alert.action.ActionProvider;
import com.bea.wli.sb.transports.TransportService;

/**
 * Delivers alerts to e-mail recipients through an SMTP server, through the bus's transports.
 */
public class EmailActionProvider implements ActionProvider
{
    private final TransportService _transportService;

    public EmailActionProvider(TransportService transportService)
    {
        _transportService = transportService;
    }

    /** The transports alerts are sent through; null for the transport manager's. */
    public TransportService getTransportService()
    {
        return _transportService;
    }
}
