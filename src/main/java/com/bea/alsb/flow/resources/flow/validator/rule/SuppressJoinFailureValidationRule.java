/*
 * Reports any activity on which isSetSuppressJoinFailure is true, naming the attribute and the
 * element in the message.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TActivity;

public class SuppressJoinFailureValidationRule extends ValidationRuleAdapter {
    public SuppressJoinFailureValidationRule() {
        // An empty name array is passed, and validateEnter checks the element type itself.
        super(new QName[0]);
    }

    public boolean validateEnter(ValidationRuleContext context) {
        XmlObject elt = context.getElement();

        // Elements that are not TActivity instances get no check, and the method still returns
        // true.
        if (elt instanceof TActivity) {
            TActivity activity = (TActivity) elt;

            assertFalse(context, activity.isSetSuppressJoinFailure(),
                                      DiagnosticCodes.UNSUPPORTED_IN,
                                      new Object[] { Constants.DISPLAY_SJF,
                                                     context.getElementName () });
        }

        return true;
    }
}
