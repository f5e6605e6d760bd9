package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;
import org.xmlsoap.schemas.wsdl.TOperation;

/**
 * A receive needs a partner link with myRole whose port type has the operation; its variable takes the
 * operation's input message.
 */
public class ReceiveValidationRule extends MessagingRule {
    public ReceiveValidationRule() {
        super(BPELConstants.NAME_RECEIVE);
    }

    public boolean validateEnter(ValidationRuleContext context) {
        TReceive receive = (TReceive) context.getElement();
        TOperation operation = operation(context, receive.getPartnerLink(), receive.getOperation(), true);
        if (operation != null && operation.getInput() != null) {
            checkMessageType(context, receive.isSetVariable() ? receive.getVariable() : null,
                operation.getInput().getMessage());
        }
        return true;
    }
}
