package com.bea.bpel.validator.rule;

import javax.xml.namespace.QName;

/**
 * Checks elements of a process as the validator walks it: validateEnter before the element's content,
 * validateExit after it.
 */
public interface ValidationRule {
    boolean isApplicable(QName elementName);

    /** @return false when the rule has nothing to check in the element's content */
    boolean validateEnter(ValidationRuleContext context);

    void validateExit(ValidationRuleContext context);
}
