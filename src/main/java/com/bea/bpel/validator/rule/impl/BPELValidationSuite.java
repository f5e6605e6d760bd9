package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.rule.ValidationRule;
import com.bea.bpel.validator.rule.ValidationSuite;

/**
 * The engine's WS-BPEL rules: variables and parts named exist, and receives, replies and invokes match the
 * partner links and WSDL operations they name.
 */
public class BPELValidationSuite extends ValidationSuite {
    public BPELValidationSuite() {
        super(new ValidationRule[] {
            new VariableValidationRule(),
            new ReceiveValidationRule(),
            new ReplyValidationRule(),
            new InvokeValidationRule()
        });
    }
}
