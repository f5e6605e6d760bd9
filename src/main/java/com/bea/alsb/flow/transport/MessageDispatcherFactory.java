/*
 * Picks the dispatcher from the endpoint's one-way flag: one-way operations get the one-way
 * dispatcher, and all others get request-response.
 */
package com.bea.alsb.flow.transport;

class MessageDispatcherFactory {

    private MessageDispatcherFactory() {
    }

    static MessageDispatcher newInstance(FlowTransportProvider provider, FlowEndpointInfo info) {
        if (info.isOneway()) {
            return new OneWayMessageDispatcher(provider, info);
        } else {
            return new RequestResponseMessageDispatcher(provider, info);
        }
    }

}
