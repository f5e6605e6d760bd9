package com.bea.wli.sb.transports;

import java.net.URI;

/**
 * Collects the outcome of the outbound messages sent to the URIs of one endpoint.
 */
public interface TransportStatsCollector
{
    /** A message is sent to the URI. */
    void messageSent(URI uri);

    /** The message sent to the URI got a response, after the time given. */
    void responseReceived(URI uri, long elapsedMillis);

    /** The message sent to the URI failed with the transport's error code. */
    void errorOccurred(URI uri, String errorCode);
}
