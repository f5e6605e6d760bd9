/*
 * Answers the request a receive left open for the same partner link and operation. First it builds
 * the answer. A normal reply takes the message from the variable, or an empty output message, and
 * checks it against the correlations. A fault reply wraps that message and, if one is named, the
 * SOAP fault variable. Then it removes the open request from the instance and answers it, so a
 * second reply for the same request finds none.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.state.messaging.FaultImpl;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.messaging.MessageImpl;
import com.bea.bpel.utils.xml.XmlValues;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Answers the open request of its partner link and operation: with the message of its variable, or with a fault
 * (faultName) carrying that message and the SOAP fault of bpelx:soapFaultVariable.
 */
final class ReplyActivity extends Activity {
    private final String partnerLink;
    private final String operation;
    private final String variable;
    private final QName faultName;
    private final String soapFaultVariable;
    private final List<CorrelationSpec> correlations;
    /**
     * May be null. It supplies the empty output message for a normal reply and the one-part
     * wrapper for element variables.
     */
    private final OperationInfo operationInfo;

    ReplyActivity(XmlObject element, String partnerLink, String operation, String variable, QName faultName,
                  String soapFaultVariable, List<CorrelationSpec> correlations, OperationInfo operationInfo) {
        super(element);
        this.partnerLink = partnerLink;
        this.operation = operation;
        this.variable = variable;
        this.faultName = faultName;
        this.soapFaultVariable = soapFaultVariable;
        this.correlations = correlations;
        this.operationInfo = operationInfo;
    }

    void execute(ExecutionContext context) throws BpelFault {
        // The message is built before the open request is taken, so a failure here leaves the
        // request open for a later reply.
        Message message = variable == null ? null : message(context);
        FaultImpl fault = null;
        if (faultName == null) {
            if (message == null) {
                // With no variable, the reply is the operation's empty output message, or a bare
                // MessageImpl when there is no operation info.
                message = operationInfo != null ? operationInfo.newOutput() : new MessageImpl(null, null);
            }
            // Correlations are checked only for a normal reply; a fault reply skips them. invoke
            // is false, so every correlation applies.
            context.instance.correlate(correlations, message, true, false);
        } else {
            // The fault's message may be null when no variable is given.
            fault = new FaultImpl(faultName, null, message);
            if (soapFaultVariable != null) {
                fault.setSoapFault(SimpleActivities.soapFault(context, soapFaultVariable));
            }
        }
        InboundRequest request = context.instance.takeOpen(partnerLink, operation);
        if (request == null) {
            throw new BpelFault(BPELConstants.MISSING_REQUEST, "No request of operation '" + operation
                                + "' on partner link '" + partnerLink + "' waits for " + this);
        }
        // The message goes out only when there is no fault; a fault reply carries its message
        // inside the fault.
        request.answer(fault == null ? message : null, fault, context.instance.getCallbackContext());
    }

    private Message message(ExecutionContext context) throws BpelFault {
        VariableImpl source = context.variable(variable);
        Object value = source.getValue();
        if (value == null) {
            throw new BpelFault(BPELConstants.UNINITIALIZED_VARIABLE, "Variable '" + variable + "' is not initialized");
        }
        if (value instanceof Message) {
            // A message variable is passed through CopyOperation.copy rather than sent as the
            // variable's own object.
            return CopyOperation.copy((Message) value);
        }
        // An element variable becomes the single part of the operation's output. This works only
        // for a normal reply with operation info, and only when the output has exactly one part;
        // an output of two parts, for example, faults.
        MessageImpl message = operationInfo != null && faultName == null ? operationInfo.newOutput() : null;
        if (message == null || message.getParts().size() != 1) {
            throw new BpelFault(BPELConstants.MISMATCHED_ASSIGNMENT_FAILURE,
                "Element variable '" + variable + "' can only be replied as the one part of a message");
        }
        message.getParts().get(0).setContent(XmlValues.copyElement((XmlObject) value));
        return message;
    }
}
