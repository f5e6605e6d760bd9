/*
 * Bundles the receive and invoke endpoint checks into one suite, separate from the structural
 * rules that FlowValidationSuite gathers.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.validator.rule.ValidationRule;
import com.bea.bpel.validator.rule.ValidationSuite;

public class EndpointValidationSuite extends ValidationSuite {
    public EndpointValidationSuite() {
        super(new ValidationRule[]{
            new ReceiveEndpointValidationRule(),
            new InvokeEndpointValidationRule()
        });
    }
}
