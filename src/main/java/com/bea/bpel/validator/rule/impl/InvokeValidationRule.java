package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke;
import org.xmlsoap.schemas.wsdl.TOperation;

/**
 * An invoke needs a partner link with partnerRole whose port type has the operation; its input variable holds
 * the input message, its output variable takes the output message, and a one-way operation has no output
 * variable.
 */
public class InvokeValidationRule extends MessagingRule {
    public InvokeValidationRule() {
        super(BPELConstants.NAME_INVOKE);
    }

    public boolean validateEnter(ValidationRuleContext context) {
        TInvoke invoke = (TInvoke) context.getElement();
        TOperation operation = operation(context, invoke.getPartnerLink(), invoke.getOperation(), false);
        if (operation == null) {
            return true;
        }
        if (operation.getInput() != null) {
            checkMessageType(context, invoke.isSetInputVariable() ? invoke.getInputVariable() : null,
                operation.getInput().getMessage());
        }
        if (operation.isSetOutput()) {
            checkMessageType(context, invoke.isSetOutputVariable() ? invoke.getOutputVariable() : null,
                operation.getOutput().getMessage());
        } else if (invoke.isSetOutputVariable()) {
            fail(context, DiagnosticCodes.ONE_WAY_OPERATION, new Object[] { invoke.getOperation() });
        }
        return true;
    }
}
