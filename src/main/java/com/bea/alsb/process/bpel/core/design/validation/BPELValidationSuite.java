/*
 * Builds a validation suite from three rules, for receive, invoke and reply activities, passed to
 * the base suite as a fixed array in that order.
 */
package com.bea.alsb.process.bpel.core.design.validation;

import com.bea.bpel.validator.rule.ValidationRule;
import com.bea.bpel.validator.rule.ValidationSuite;
import com.bea.bpel.validator.rule.impl.InvokeValidationRule;
import com.bea.bpel.validator.rule.impl.ReceiveValidationRule;
import com.bea.bpel.validator.rule.impl.ReplyValidationRule;

public class BPELValidationSuite extends ValidationSuite
{
    public BPELValidationSuite()
    {
        super(new ValidationRule[] {
            new ReceiveValidationRule(),
            new InvokeValidationRule(),
            new ReplyValidationRule()
        });
    }
}
