package com.bea.wli.sb.transports;

/**
 * Told of the outcome of an outbound message sent with
 * {@link TransportProvider#sendMessageAsync}.
 */
public interface TransportSendListener
{
}
