/*
 * An immutable pair of process reference and instance ID, returned with an answer to name the
 * instance that replied. Both values are stored as given, without checks.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.InboundCallbackListener;

/**
 * Names the instance that answered a request.
 */
final class CallbackContextImpl implements InboundCallbackListener.CallbackContext {
    private final ProcessReference processReference;
    private final String processInstanceID;

    CallbackContextImpl(ProcessReference processReference, String processInstanceID) {
        this.processReference = processReference;
        this.processInstanceID = processInstanceID;
    }

    public ProcessReference getProcessReference() {
        return processReference;
    }

    public String getProcessInstanceID() {
        return processInstanceID;
    }
}
