package com.bea.wli.sb.transports;

/**
 * A sender of a message to the endpoint of a service (a business service) of the bus.
 */
public interface ServiceTransportSender extends TransportSender
{
    TransportEndPoint getEndPoint();
}
