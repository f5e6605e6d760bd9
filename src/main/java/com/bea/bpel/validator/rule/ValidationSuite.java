package com.bea.bpel.validator.rule;

/**
 * A fixed set of rules.
 */
public class ValidationSuite extends CompositeValidationRule {
    public ValidationSuite(ValidationRule[] rules) {
        for (ValidationRule rule : rules) {
            addRule(rule);
        }
    }
}
