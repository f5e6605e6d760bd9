/*
 * Implements TransportService by forwarding each call to the ALSBTransportManager singleton. A
 * BrokerManagementException raised while reaching the manager is rethrown as an unchecked
 * IllegalStateException, while TransportException passes through wherever the method declares it.
 * getTransformer returns null without consulting the manager.
 */
package com.bea.alsb.core.internal.config.service;

import com.bea.wli.sb.management.BrokerManagementException;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.transports.ALSBTransportManager;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.TransportService;

public class TransportServiceAdapter implements TransportService {

    /**
     * This method declares no checked exceptions, so TransportException is also wrapped in
     * IllegalStateException here.
     */
    public TransportProvider getTransportProvider(String protocol) {
        try {
            return ALSBTransportManager.getInstance().getProvider(protocol);
        } catch (BrokerManagementException e) {
            throw new IllegalStateException(e);
        } catch (TransportException e) {
            throw new IllegalStateException(e);
        }
    }

    public void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
            throws TransportException {
        try {
            // A TransportException from the send is passed to the caller unchanged.
            ALSBTransportManager.getInstance().sendMessageAsync(sender, listener, options);
        } catch (BrokerManagementException e) {
            throw new IllegalStateException(e);
        }
    }

    public String[] getAllProviderIds() throws TransportException {
        try {
            return ALSBTransportManager.getInstance().getAllProviderIds();
        } catch (BrokerManagementException e) {
            throw new IllegalStateException(e);
        }
    }

    public Transformer getTransformer() throws TransportException {
        // Returns null; the manager is not consulted.
        return null;
    }
}
