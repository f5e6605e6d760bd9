/*
 * Flags any wait activity that uses the until attribute. A wait expressed any other way passes
 * this rule.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TWait;

/**
 * Not implementated "until" attribute
 */
public class WaitValidationRule extends ValidationRuleAdapter {
    public WaitValidationRule()
    {
        super(new QName [] { BPELConstants.NAME_WAIT });
    }

    public boolean validateEnter(ValidationRuleContext context)
    {
        TWait wait = (TWait) context.getElement();

        // The diagnostic carries no message arguments, so the wait-specific code alone names the
        // problem.
        assertFalse(context, wait.isSetUntil(), DiagnosticCodes.UNSUPPORTED_WAIT_SPEC, new Object[] { });

        return true;
    }
}
