/*
 * Forbids the element kinds given to the constructor from sitting directly inside a scope, flow or
 * catchAll. On entering one of them, the rule looks up the immediate parent's name and reports
 * UNSUPPORTED_IN with the element and parent names when the parent is in that set.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

public class ContainerValidationRule extends ValidationRuleAdapter {
    /**
     * The set is static and shared by every instance, so it stays the same whichever elements a
     * given instance was built for.
     */
    private static final Set<QName> INVALID_PARENTS = new HashSet<QName>(Arrays.asList(BPELConstants.NAME_SCOPE, BPELConstants.NAME_FLOW, BPELConstants.NAME_CATCHALL));

    public ContainerValidationRule(QName... applicableElements) {
        super(applicableElements);
    }

    public boolean validateEnter(ValidationRuleContext context) {
        QName parentName = getParentName(context.getElement());
        assertFalse(
            context, INVALID_PARENTS.contains(parentName),
            DiagnosticCodes.UNSUPPORTED_IN, new Object[] { context.getElementName(), parentName });

        return true;
    }
}
