/*
 * Restricts the from-spec of a copy: a partnerLink source, and a variable combined with a
 * property, are both reported as UNSUPPORTED_FROM_SPEC with no message arguments.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TFrom;

public class FromValidationRule extends ValidationRuleAdapter {
    /**
     * The name is built from the executable WS-BPEL 2.0 namespace and the local name from, and is
     * used as the single element name this rule registers for.
     */
    private static final QName NAME_FROM = new QName("http://docs.oasis-open.org/wsbpel/2.0/process/executable", "from");

    public FromValidationRule() {
        super(new QName[]{ NAME_FROM });
    }

    public boolean validateEnter(ValidationRuleContext context) {
        TFrom from = (TFrom) context.getElement();

        // partnerlink
        assertFalse(
            context, from.isSetPartnerLink(),
            DiagnosticCodes.UNSUPPORTED_FROM_SPEC, new Object[0]);

        // property
        if (from.isSetVariable()) {
            // A property without a variable is not checked here and passes; only the
            // variable-plus-property pair is rejected.
            assertFalse(
                context, from.isSetProperty(),
                DiagnosticCodes.UNSUPPORTED_FROM_SPEC, new Object[0]);
        }

        return true;
    }
}
