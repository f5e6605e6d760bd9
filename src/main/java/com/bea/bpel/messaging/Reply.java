/*
 * Carries what a synchronous InboundDispatcher.receive returns: the answer message or fault, plus
 * the callback context. All three values are fixed by the constructor.
 */
package com.bea.bpel.messaging;

import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;

/**
 * What a process answered to a request: a message, a fault, or nothing (one-way operations).
 */
public class Reply {
    private final Message message;
    private final Fault fault;
    private final InboundCallbackListener.CallbackContext callbackContext;

    public Reply(Message message, Fault fault, InboundCallbackListener.CallbackContext callbackContext) {
        this.message = message;
        this.fault = fault;
        this.callbackContext = callbackContext;
    }

    public Message getMessage() {
        return message;
    }

    public Fault getFault() {
        return fault;
    }

    /**
     * Decided only by whether a fault object was passed in, whatever the message holds; a one-way
     * reply with both null is not a fault.
     */
    public boolean isFault() {
        return fault != null;
    }

    public InboundCallbackListener.CallbackContext getCallbackContext() {
        return callbackContext;
    }
}
