package com.bea.bpel.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;

/**
 * Receives a process's answer to a request that was dispatched without waiting.
 */
public interface InboundCallbackListener {
    void onResponse(Message message, CallbackContext context);

    void onFault(Fault fault, CallbackContext context);

    /**
     * The instance that answered.
     */
    interface CallbackContext {
        ProcessReference getProcessReference();

        String getProcessInstanceID();
    }
}
