package com.bea.bpel.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.transaction.Transaction;

/**
 * Sends the messages of invokes to partners. The answer (for request-response operations) reaches the callback,
 * before or after send returns.
 */
public interface OutboundDispatcherService {
    void send(Message message, OutboundContext context, OutboundCallbackListener callback)
        throws UnsupportedReferenceException, DispatchException;

    /**
     * One invoke.
     */
    interface OutboundContext {
        ProcessReference getProcessReference();

        PartnerLinkReference getPartnerLinkReference();

        /** The partner's endpoint. */
        ServiceReference getPartnerRole();

        String getOperation();

        boolean isOneWay();

        SecurityContext getSecurityContext();

        /** The caller's transaction when the invoke propagates it; otherwise null. */
        Transaction getTransaction();
    }
}
