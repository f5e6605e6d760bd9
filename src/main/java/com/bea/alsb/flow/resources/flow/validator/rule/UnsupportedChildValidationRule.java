package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

/**
 * Generic rule to indicate that a particular element is not supported under
 * the parent.  Provides a useful message indicating the parent has not
 * been converted.
 */
public class UnsupportedChildValidationRule extends ValidationRuleAdapter {
    /**
     * Register with the child element names that may not appear under their parent.
     */
    public UnsupportedChildValidationRule(QName ... aApplicableElementNames)
    {
        super(aApplicableElementNames);
    }

    @Override
    public boolean validateEnter(ValidationRuleContext aContext) {
        QName parentName = getParentName(aContext.getElement());

        // Every matched element fails; the message names the element and the parent it was found
        // under.
        fail(aContext,
                  DiagnosticCodes.UNSUPPORTED_IN,
                  new Object[] { aContext.getElementName(), parentName});

        return true;
    }
}
