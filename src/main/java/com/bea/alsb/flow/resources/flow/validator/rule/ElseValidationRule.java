/*
 * Requires the else branch to hold a sequence. The rule reads the element through the generic
 * activity-container type it is cast to, and reports NO_VALID with the element name when that
 * container has no sequence set; it returns true either way.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer;

public class ElseValidationRule extends ValidationRuleAdapter {
    public ElseValidationRule() {
        super(new QName[]{ BPELConstants.NAME_ELSE });
    }

    public boolean validateEnter(ValidationRuleContext context) {
        TActivityContainer activity = (TActivityContainer) context.getElement();

        // branch must contain a sequence
        assertTrue(
            context, activity.isSetSequence(),
            DiagnosticCodes.NO_VALID, new Object[] { context.getElementName() });

        return true;
    }
}
