package com.bea.wli.sb.transports;

/**
 * Told of the outcome of an outbound message sent with
 * {@link TransportProvider#sendMessageAsync}: the response, or the error.
 */
public interface TransportSendListener
{
    void onReceiveResponse(OutboundTransportMessageContext context);

    /**
     * @param errorCode one of the TRANSPORT_ERROR codes of {@link TransportManager}, or the
     *                  transport's own
     */
    void onError(OutboundTransportMessageContext context, String errorCode, String errorMessage);
}
