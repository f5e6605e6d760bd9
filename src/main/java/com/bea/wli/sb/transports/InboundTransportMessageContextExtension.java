package com.bea.wli.sb.transports;

/**
 * An inbound message context that takes its response as a whole, from a reply sender, rather
 * than through the response setters.
 */
public interface InboundTransportMessageContextExtension extends InboundTransportMessageContext
{
    void setReplySender(TransportReplySender sender);
}
