package com.bea.wli.sb.transports;

/**
 * The registry of the bus's transports, through which messages are sent.
 */
public interface TransportManager
{
    String TRANSPORT_ERROR_GENERIC = "TRANSPORT_ERROR_GENERIC";
    String TRANSPORT_ERROR_CONNECTION = "TRANSPORT_ERROR_CONNECTION";
    String TRANSPORT_ERROR_APPLICATION = "TRANSPORT_ERROR_APPLICATION";
    String TRANSPORT_ERROR_THROTTLING_EXPIRED = "TRANSPORT_ERROR_THROTTLING_EXPIRED";
    String TRANSPORT_ERROR_THROTTLING_OVERLOAD = "TRANSPORT_ERROR_THROTTLING_OVERLOAD";
    String TRANSPORT_ERROR_THROTTLING_QUEUE = "TRANSPORT_ERROR_THROTTLING_QUEUE";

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
}
