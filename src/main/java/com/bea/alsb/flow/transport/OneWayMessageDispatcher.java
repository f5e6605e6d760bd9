/*
 * Dispatches one-way operations, for which the engine produces no reply. It then fabricates a
 * success response for the transport listener so the caller still receives a completion. That
 * response is scheduled on a work scheduler rather than delivered on the dispatching thread.
 */
package com.bea.alsb.flow.transport;

import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.state.messaging.Message;
import com.bea.wli.sb.transports.DefaultResponseMetaData;
import com.bea.wli.sb.transports.ResponseMetaData;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;

class OneWayMessageDispatcher extends MessageDispatcher {

    OneWayMessageDispatcher(FlowTransportProvider provider, FlowEndpointInfo info) {
        super(provider, info);
    }

    @Override
    PendingReply dispatchMessage(
            Message message,
            InboundDispatcher.InboundContext inboundContext,
            TransportSender sender,
            TransportSendListener listener,
            TransportOptions options,
            boolean bestEffort)
            throws DispatchException, TransportException {
        // Best effort uses the three-argument receive with no reply listener. Otherwise the
        // two-argument receive runs under the transaction that dispatch placed in the context. Any
        // return value is ignored.
        if (bestEffort) {
            dispatcher.receive(message, inboundContext, null);
        } else {
            dispatcher.receive(message, inboundContext);
        }
        // A pending reply is always returned, so dispatch sends the success response after the
        // transaction is resumed.
        return new DummyResponse(provider, info, listener, options);
    }

    /**
     * OneWay dispatch does not offer a response to the responseListener.
     * Must dispatch a dummy response now
     */
    private static class DummyResponse implements PendingReply {
        private final FlowTransportProvider provider;
        private final FlowEndpointInfo info;

        private final TransportSendListener listener;
        private final TransportOptions options;

        private DummyResponse(FlowTransportProvider provider, FlowEndpointInfo info, TransportSendListener listener, TransportOptions options) throws TransportException {
            this.provider = provider;
            this.info = info;
            this.listener = listener;
            this.options = options;
        }

        public void send() throws TransportException {
            // The fabricated response has success status, no body and the request's URI.
            DefaultResponseMetaData metadata = new DefaultResponseMetaData(provider);
            metadata.setResponseCode(ResponseMetaData.TRANSPORT_STATUS_SUCCESS);
            final FlowOutboundTransportMessageContext msgCtx = new FlowOutboundTransportMessageContext(metadata, null, options.getURI());

            // Deliver the response to the listener asynchronously
            Runnable work = new Runnable() {
                public void run() {
                    listener.onReceiveResponse(msgCtx);
                }
            };
            // The work runs under the endpoint's scheduler policy, so onReceiveResponse can happen
            // on another thread after send has returned.
            TransportManagerHelper.schedule(work, info.getSchedulerPolicy());
        }
    }

}
