package com.bea.wli.sb.transports;

/**
 * A sender of a message that no service describes (e.g. an alert destination): the endpoint
 * configuration is given with the message.
 */
public interface NoServiceTransportSender extends TransportSender
{
    EndPointConfiguration getEndPointConfiguration();
}
