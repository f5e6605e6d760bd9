/*
 * Reports every element it is registered for as unsupported, with no condition checked. The
 * element names come from the constructor's varargs.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

/**
 * Generic rule to indicate that a particular element is not supported.
 */
public class UnsupportedValidationRule extends ValidationRuleAdapter {
    public UnsupportedValidationRule(QName ... aApplicableElementNames)
    {
        super(aApplicableElementNames);
    }

    @Override
    public boolean validateEnter(ValidationRuleContext aContext) {
        // fail is called unconditionally, with only the element name as argument, yet the method
        // still returns true.
        fail(aContext,
                  DiagnosticCodes.UNSUPPORTED,
                  new Object[] { aContext.getElementName()});

        return true;
    }
}
