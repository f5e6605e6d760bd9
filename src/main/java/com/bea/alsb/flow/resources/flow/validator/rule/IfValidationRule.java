/*
 * Requires the condition branch of an if to hold a sequence. On entering an if element, the rule
 * reports NO_VALID with the element name when no sequence child is set; else and elseif branches
 * are checked by their own rules.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TIf;

public class IfValidationRule extends ValidationRuleAdapter {
    public IfValidationRule() {
        super(new QName[]{ BPELConstants.NAME_IF });
    }

    public boolean validateEnter(ValidationRuleContext context) {
        TIf activity = (TIf) context.getElement();

        // branch must contain a sequence
        assertTrue(
            context, activity.isSetSequence(),
            DiagnosticCodes.NO_VALID, new Object[] { context.getElementName() });

        return true;
    }
}
