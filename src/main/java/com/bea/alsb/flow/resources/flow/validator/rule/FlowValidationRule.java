/*
 * Checks a flow activity on entry. A links declaration is reported as UNSUPPORTED_IN with the
 * links name and the element name, and a flow with no scope child is reported as MISSING_BRANCH;
 * the method returns true either way.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TFlow;

public class FlowValidationRule extends ValidationRuleAdapter {
    public FlowValidationRule() {
        super(new QName[]{ BPELConstants.NAME_FLOW });
    }

    /**
     * sizeOfScopeArray counts only scope children, so a flow whose branches are other activities
     * still gets MISSING_BRANCH.
     */
    public boolean validateEnter(ValidationRuleContext context) {
        TFlow flow = (TFlow) context.getElement();

        // links
        assertFalse(
            context, flow.isSetLinks(),
            DiagnosticCodes.UNSUPPORTED_IN, new Object[] { BPELConstants.NAME_LINKS, context.getElementName() });

        // at least one branch
        assertTrue(
            context, flow.sizeOfScopeArray() > 0, DiagnosticCodes.MISSING_BRANCH,
            new Object[] { context.getElementName() });

        return true;
    }
}
