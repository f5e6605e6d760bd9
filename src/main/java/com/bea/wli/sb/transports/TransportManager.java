package com.bea.wli.sb.transports;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.transports.throttling.Throttle;

/**
 * The registry of the bus's transports, through which messages are sent and received.
 */
public interface TransportManager
{
    String TRANSPORT_ERROR_GENERIC = "BEA-380000";
    String TRANSPORT_ERROR_APPLICATION = "BEA-380001";
    String TRANSPORT_ERROR_CONNECTION = "BEA-380002";
    String TRANSPORT_ERROR_MESSAGE_TOO_LARGE = "BEA-380003";
    String TRANSPORT_ERROR_THROTTLING_EXPIRED = "BEA-380004";
    String TRANSPORT_ERROR_THROTTLING_OVERLOAD = "BEA-380005";
    String TRANSPORT_ERROR_THROTTLING_QUEUE = "BEA-380006";

    /**
     * Registers a transport under its id.
     * @param registrationData data the transport registers with, or null
     * @throws TransportException if a transport of that id is registered already
     */
    void registerProvider(TransportProvider provider, Object registrationData) throws TransportException;

    /**
     * @throws TransportException if no transport of that id is registered
     */
    TransportProvider getProvider(String id) throws TransportException;

    String[] getAllProviderIds() throws TransportException;

    /** The transformer of message sources shared by the transports. */
    Transformer getTransformer();

    /** Sends an outbound message over the transport of the sender's endpoint (or configuration). */
    void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
        throws TransportException;

    /**
     * Hands an inbound message of an endpoint to its service; the response is given to the
     * context, which is closed when the exchange ends.
     */
    void receiveMessage(InboundTransportMessageContext context, TransportOptions options) throws TransportException;

    /** The endpoint created for the service, or null. */
    TransportEndPoint getOriginalEndPoint(Ref serviceRef) throws TransportException;

    /** The throttle of the endpoint's service, or null when the service is not throttled. */
    Throttle getThrottle(TransportEndPoint endpoint, DispatchOptions options, TransportStatsCollector stats)
        throws TransportException;
}
