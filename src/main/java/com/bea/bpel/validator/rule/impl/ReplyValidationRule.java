package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TReply;
import org.xmlsoap.schemas.wsdl.TFault;
import org.xmlsoap.schemas.wsdl.TOperation;

/**
 * A reply needs a partner link with myRole whose port type has the operation, which must not be one-way unless
 * the reply sends a fault; its variable holds the output message, or the message of the WSDL fault it sends.
 */
public class ReplyValidationRule extends MessagingRule {
    public ReplyValidationRule() {
        super(BPELConstants.NAME_REPLY);
    }

    public boolean validateEnter(ValidationRuleContext context) {
        TReply reply = (TReply) context.getElement();
        TOperation operation = operation(context, reply.getPartnerLink(), reply.getOperation(), true);
        if (operation == null) {
            return true;
        }
        String variable = reply.isSetVariable() ? reply.getVariable() : null;
        if (!reply.isSetFaultName()) {
            if (!operation.isSetOutput()) {
                fail(context, DiagnosticCodes.ONE_WAY_OPERATION, new Object[] { reply.getOperation() });
            } else {
                checkMessageType(context, variable, operation.getOutput().getMessage());
            }
            return true;
        }
        for (TFault fault : operation.getFaultArray()) {
            if (fault.getName().equals(reply.getFaultName().getLocalPart())) {
                checkMessageType(context, variable, fault.getMessage());
            }
        }
        return true;
    }
}
