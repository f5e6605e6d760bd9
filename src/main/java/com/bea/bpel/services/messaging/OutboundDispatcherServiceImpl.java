package com.bea.bpel.services.messaging;

import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.OutboundCallbackListener;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.messaging.UnsupportedReferenceException;
import com.bea.bpel.state.messaging.Message;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands each invoke to the handler registered for its partner's endpoint reference: first by reference scheme and
 * element name, then by element name alone. Handlers are asked in the order given; the first to register a key
 * keeps it.
 */
public class OutboundDispatcherServiceImpl implements OutboundDispatcherService {
    /**
     * Lookups only ever ask for an exact key; the linked order just records registration order.
     */
    private final Map<OutboundDispatcherServiceHandler.HandlerKey, OutboundDispatcherServiceHandler> handlers =
        new LinkedHashMap<OutboundDispatcherServiceHandler.HandlerKey, OutboundDispatcherServiceHandler>();

    public OutboundDispatcherServiceImpl(OutboundDispatcherServiceHandler[] handlers) {
        for (OutboundDispatcherServiceHandler handler : handlers) {
            for (OutboundDispatcherServiceHandler.HandlerKey key : handler.getKeys()) {
                // The first handler to claim a key keeps it. If handlers A and B both list a key
                // with no scheme and name X, A receives those invokes and B's claim is ignored.
                if (!this.handlers.containsKey(key)) {
                    this.handlers.put(key, handler);
                }
            }
        }
    }

    public void send(Message message, OutboundContext context, OutboundCallbackListener callback)
        throws UnsupportedReferenceException, DispatchException {
        ServiceReference partnerRole = context.getPartnerRole();
        // An invoke whose partner link has no partner endpoint fails here, before any handler is
        // asked.
        if (partnerRole == null) {
            throw new UnsupportedReferenceException("No partner endpoint for partner link '"
                                                    + context.getPartnerLinkReference() + "'");
        }
        // First asks for a handler registered for both the reference's scheme and its element
        // name.
        OutboundDispatcherServiceHandler handler = handlers.get(
            new OutboundDispatcherServiceHandler.HandlerKey(partnerRole.getReferenceScheme(), partnerRole.getName()));
        if (handler == null) {
            // Falls back to a handler registered by name alone. A reference of scheme s and name X
            // reaches a handler keyed with no scheme and name X only here, when none is keyed with
            // s and X.
            handler = handlers.get(new OutboundDispatcherServiceHandler.HandlerKey(partnerRole.getName()));
        }
        if (handler == null) {
            throw new UnsupportedReferenceException("No dispatcher handles endpoint references "
                                                    + partnerRole.getName() + " of scheme "
                                                    + partnerRole.getReferenceScheme());
        }
        // Exceptions thrown by the chosen handler pass straight to the caller.
        handler.send(message, context, callback);
    }
}
