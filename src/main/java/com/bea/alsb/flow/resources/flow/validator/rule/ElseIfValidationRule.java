/*
 * Requires each elseif branch to hold a sequence. On entering an elseif element, the rule reports
 * NO_VALID with the element name when no sequence child is set, and it returns true either way.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TElseif;

public class ElseIfValidationRule extends ValidationRuleAdapter {
    public ElseIfValidationRule() {
        super(new QName[]{ BPELConstants.NAME_ELSEIF });
    }

    public boolean validateEnter(ValidationRuleContext context) {
        TElseif activity = (TElseif) context.getElement();

        // branch must contain a sequence
        assertTrue(
            context, activity.isSetSequence(),
            DiagnosticCodes.NO_VALID, new Object[] { context.getElementName() });

        return true;
    }
}
