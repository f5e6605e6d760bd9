package com.bea.bpel.messaging;

import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.Message;

import javax.xml.namespace.QName;

/**
 * Receives a partner's answer to an invoke. It also makes the objects the answer is written into: a message of
 * the operation's output type, or a fault.
 */
public interface OutboundCallbackListener {
    Message createMessage() throws DispatchException;

    Fault createFault(QName faultName);

    void onResponse(Message message, CallbackContext context);

    void onFault(Fault fault, CallbackContext context);

    /**
     * Where the answer came from; dispatchers may pass null.
     */
    interface CallbackContext {
        ServiceReference getServiceReference();
    }
}
