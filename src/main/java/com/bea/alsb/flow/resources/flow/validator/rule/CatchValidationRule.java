/*
 * Checks a catch fault handler when it is entered, and reports UNSUPPORTED_IN for each of the
 * faultElement, faultMessageType and faultVariable attributes that is set. Each diagnostic carries
 * that attribute's display name and the element name, so one handler can produce up to three
 * reports.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCatch;

public class CatchValidationRule extends ValidationRuleAdapter {
    public CatchValidationRule() {
        super(new QName[]{ BPELConstants.NAME_CATCH });
    }

    public boolean validateEnter(ValidationRuleContext context) {
        TCatch handler = (TCatch) context.getElement();

        // validate attribute(s)
        assertFalse(
            context, handler.isSetFaultElement(),
            DiagnosticCodes.UNSUPPORTED_IN, new Object[] { Constants.DISPLAY_FAULTELEMENT, context.getElementName() });
        // The checks run one after another with no early return, so a result from an earlier check
        // never skips a later one.
        assertFalse(
            context, handler.isSetFaultMessageType(),
            DiagnosticCodes.UNSUPPORTED_IN, new Object[] { Constants.DISPLAY_FAULTMESSAGETYPE, context.getElementName() });
        assertFalse(
            context, handler.isSetFaultVariable(),
            DiagnosticCodes.UNSUPPORTED_IN, new Object[] { Constants.DISPLAY_FAULTVARIABLE, context.getElementName() });

        // True is returned whether or not any of the three checks failed.
        return true;
    }
}
