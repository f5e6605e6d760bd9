package com.bea.wli.sb.context;

/**
 * The transport of the inbound endpoint (the proxy service) of a message flow.
 */
public interface InboundTransportInfo extends TransportInfo
{
    /** Whether the reply is to tell the client of a failure (the flow ended with an error or a reply with failure). */
    boolean isReplyWithFailure();
}
