package com.bea.wli.sb.transports;

/**
 * A transport (HTTP, JMS, local, ...), registered with the {@link TransportManager} under its id.
 */
public interface TransportProvider
{
    /** The transport's id, e.g. "http". */
    String getId();

    /** Sends a message over the transport; the answer or failure goes to the listener. */
    void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
        throws TransportException;

    /** Stops the transport's endpoints and resources. */
    void shutdown() throws TransportException;
}
