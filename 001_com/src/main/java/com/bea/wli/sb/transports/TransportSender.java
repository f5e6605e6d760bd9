package com.bea.wli.sb.transports;

/**
 * The sending side of an outbound message: what is sent, and to which endpoint.
 */
public interface TransportSender
{
}
