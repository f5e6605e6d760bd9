/*
 * Rejects copy operations that ask to ignore missing source data. On entering a copy element, the
 * rule reports UNSUPPORTED_ATTRIBUTE_VALUE with the value, the attribute's display name and the
 * element name.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TBoolean;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCopy;

public class CopyValidationRule extends ValidationRuleAdapter {
    public CopyValidationRule() {
        super(new QName[]{ BPELConstants.NAME_ASSIGN_COPY });
    }

    /**
     * Only an explicit yes is rejected: an absent attribute or an explicit no passes, because
     * isSet is tested before the comparison with TBoolean.YES.
     */
    public boolean validateEnter(ValidationRuleContext context) {
        TCopy copy = (TCopy) context.getElement();

        // validate attribute(s)
        assertFalse(
            context, copy.isSetIgnoreMissingFromData() && copy.getIgnoreMissingFromData() == TBoolean.YES,
            DiagnosticCodes.UNSUPPORTED_ATTRIBUTE_VALUE,
            new Object[] { copy.getIgnoreMissingFromData(), Constants.DISPLAY_IGNOREMISSINGFROMDATA, context.getElementName() });

        return true;
    }
}
