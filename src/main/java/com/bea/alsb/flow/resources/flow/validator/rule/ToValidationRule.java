/*
 * Checks each to element of an assign copy: a partner-link target is not accepted, and a variable
 * target may not also name a property.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TTo;

public class ToValidationRule extends ValidationRuleAdapter {
   /**
    * Name of the to element in the BPEL executable process namespace, built here rather than taken
    * from BPELConstants.
    */
   private final static QName NAME_TO = new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "to");

    public ToValidationRule() {
        super(new QName [] {
            NAME_TO
        });
    }

    public boolean validateEnter(ValidationRuleContext context) {
        TTo to = (TTo) context.getElement();

        assertFalse (context, to.isSetPartnerLink(),
                           DiagnosticCodes.UNSUPPORTED_TO_SPEC, new Object[] { });

        // The property check runs only for variable targets, so a property given without a
        // variable is not reported by this rule.
        if (to.isSetVariable()) {
            assertFalse (context, to.isSetProperty(),
                               DiagnosticCodes.UNSUPPORTED_TO_SPEC, new Object[] { });
        }

        return true;
    }
}
