package com.bea.bpel.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.transaction.Transaction;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * Delivers requests to processes: a request either starts an instance (a receive with createInstance) or goes to
 * the running instance it correlates with.
 */
public interface InboundDispatcher {
    /** A new, empty message of the given WSDL message type, as the process knows it. */
    Message createMessage(ProcessReference processRef, QName messageName) throws DispatchException;

    /**
     * Delivers the request and returns at once; the answer reaches the listener (a null listener drops it).
     */
    void receive(Message message, InboundContext context, InboundCallbackListener callbackListener)
        throws DispatchException;

    /**
     * Delivers the request and waits for the answer, at most the context's timeout (seconds, 0 for no limit).
     */
    Reply receive(Message message, InboundContext context) throws DispatchException;

    /**
     * One request.
     */
    interface InboundContext {
        ProcessReference getProcessReference();

        PartnerLinkReference getPartnerLinkReference();

        String getOperation();

        /** The conversation the request belongs to; null to let the process's correlation sets decide. */
        OpaqueCorrelation getOpaqueCorrelation();

        /** The caller's own endpoint; may be null. */
        ServiceReference getServiceReference();

        /** Seconds to wait for the answer; 0 for no limit. */
        short getTimeout();

        SecurityContext getSecurityContext();

        Transaction getTransaction();

        /** Listener told of this request's instance's steps, besides the process's own; may be null. */
        ProcessStepListener getProcessStepListener();
    }

    /**
     * Ties a request to an instance by the instance's ID: at START the ID is the one a new instance takes, later
     * it names the running instance the request is for.
     */
    final class OpaqueCorrelation implements Serializable {
        private static final long serialVersionUID = 1L;

        public enum ConversationPhase {
            START, CONTINUE
        }

        private final String processInstanceID;
        private final ConversationPhase conversationPhase;

        public OpaqueCorrelation(String processInstanceID, ConversationPhase conversationPhase) {
            this.processInstanceID = processInstanceID;
            this.conversationPhase = conversationPhase;
        }

        public String getProcessInstanceID() {
            return processInstanceID;
        }

        public ConversationPhase getConversationPhase() {
            return conversationPhase;
        }
    }
}
