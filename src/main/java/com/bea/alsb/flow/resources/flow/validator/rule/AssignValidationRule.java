/*
 * Rejects the validate attribute on an assign activity: the rule registers for the assign element
 * name, and on entering each such element it reports UNSUPPORTED_IN when the attribute is present,
 * passing the attribute's display name and the element name.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TAssign;

public class AssignValidationRule extends ValidationRuleAdapter {
    public AssignValidationRule() {
        super(new QName[]{ BPELConstants.NAME_ASSIGN });
    }

    public boolean validateEnter(ValidationRuleContext context) {
        TAssign activity = (TAssign) context.getElement();

        // validate attribute(s)
        assertFalse(
            context, activity.isSetValidate(),
            DiagnosticCodes.UNSUPPORTED_IN, new Object[] { Constants.DISPLAY_VALIDATE, context.getElementName() });
        // True is returned on every path, so a failed check shows only through the reported
        // diagnostic.
        return true;
    }
}
