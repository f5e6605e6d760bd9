/*
 * Dispatches request-response operations by one of two paths chosen by QoS. Best effort gives the
 * engine a callback listener, which delivers the reply itself later. The transactional path waits
 * for the reply synchronously and wraps it as a PendingReply, which dispatch delivers after the
 * transaction is resumed.
 */
package com.bea.alsb.flow.transport;

import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.Reply;
import com.bea.bpel.state.messaging.Message;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;

class RequestResponseMessageDispatcher extends MessageDispatcher {

    RequestResponseMessageDispatcher(FlowTransportProvider provider, FlowEndpointInfo info) {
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

        // The same listener serves both paths, so callback replies and synchronous replies reach
        // the transport through one route.
        FlowInboundCallbackListener callbackListener = new FlowInboundCallbackListener(provider, info, listener, options);

        Reply reply;

        if (bestEffort) {
            dispatcher.receive(message, inboundContext, callbackListener);
            // Null tells dispatch that the engine will call back later and nothing is left to
            // send.
            return null;
        } else {
            reply = dispatcher.receive(message, inboundContext);
            // A fault is raised as a TransportException carrying the fault text and the string
            // "FLOWInvokeError". This happens inside dispatch's try, so the transaction is still
            // resumed, but the listener is never called.
            if (reply.isFault()) {
                throw new TransportException(FlowConstants.getFaultString(reply.getFault()),
                        "FLOWInvokeError");
            }
        }
        return new ExactlyOnceReply(callbackListener, reply);
    }

    private static class ExactlyOnceReply implements PendingReply {
        private final FlowInboundCallbackListener callbackListener;
        private final Reply reply;

        private ExactlyOnceReply(FlowInboundCallbackListener callbackListener, Reply reply) {
            this.callbackListener = callbackListener;
            this.reply = reply;
        }

        public void send() throws TransportException {
            // Forwards the reply message and its callback context to the same listener used by the
            // callback path.
            callbackListener.onResponse(reply.getMessage(), reply.getCallbackContext(), false);
        }
    }
}
