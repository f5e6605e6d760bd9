package com.bea.wli.sb.transports;

import com.bea.wli.sb.sources.Transformer;

/**
 * What the transports offer the bus's modules (alert destinations, alert actions): the registered
 * providers and asynchronous sending.
 */
public interface TransportService
{
    TransportProvider getTransportProvider(String transportName);

    void sendMessageAsync(TransportSender sender, TransportSendListener sendListener,
                          TransportOptions transportOptions) throws TransportException;

    String[] getAllProviderIds() throws TransportException;

    Transformer getTransformer() throws TransportException;
}
