/*
 * When the application is about to start, this gets the Flow transport provider singleton and
 * registers it with the Service Bus transport manager, so Flow endpoints can be handled once the
 * application runs.
 */
package com.bea.alsb.flow.transport;

import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportProvider;

import weblogic.application.ApplicationLifecycleEvent;
import weblogic.application.ApplicationLifecycleListener;

/**
 * This ApplicationLifecycleListener registers the Flow transport provider
 * with the transport manager before the application starts.
 *
 */
public class FlowAppListener extends ApplicationLifecycleListener {
    @Override
    public void preStart(ApplicationLifecycleEvent evt) {
        try {
            final TransportProvider provider = FlowTransportProvider.getInstance();
            final TransportManager man = TransportManagerHelper.getTransportManager();
            man.registerProvider(provider, null);
        } catch (Exception e) {
            // Every exception is caught and only logged, so a failed registration does not stop
            // the application from starting.
            FlowTransportLogger.appListenerInit(e);
        }
    }
}
