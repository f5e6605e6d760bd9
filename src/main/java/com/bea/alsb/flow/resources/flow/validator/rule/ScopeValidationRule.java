/*
 * Checks each BPEL scope element against what this flow runtime accepts: a scope may not carry the
 * isolated or exitOnStandardFault attributes, nor its own partner links, message exchanges or
 * correlation sets, and it must contain a sequence. The constructor registers the rule for the
 * scope element name only. validateEnter relies on that and casts the element to TScope.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TScope;

/**
 * Validation rule for bpel 2.0 spec scope activity.
 */
public class ScopeValidationRule extends ValidationRuleAdapter {
    public ScopeValidationRule() {
        super(new QName[] {
            BPELConstants.NAME_SCOPE
        });
    }

    /**
     * The checks are written one after another, and the method returns true whatever they find.
     */
    public boolean validateEnter(ValidationRuleContext context) {
        TScope activity = (TScope) context.getElement();

        // For each unsupported case, the message arguments name the offending attribute or child
        // first and the scope element second.
        assertFalse(context, activity.isSetIsolated(),
                    DiagnosticCodes.UNSUPPORTED_IN,
                    new Object[] { Constants.DISPLAY_ISOLATED,
                                   context.getElementName()});

        assertFalse(context, activity.isSetExitOnStandardFault(),
                    DiagnosticCodes.UNSUPPORTED_IN,
                    new Object[] { Constants.DISPLAY_EXIT_ON_SF,
                                   context.getElementName() });

        assertFalse(context, activity.isSetPartnerLinks(),
                    DiagnosticCodes.UNSUPPORTED_IN,
                    new Object[] { BPELConstants.NAME_PARTNER_LINKS,
                                   context.getElementName()});

        assertFalse(context, activity.isSetMessageExchanges(),
                    DiagnosticCodes.UNSUPPORTED_IN,
                    new Object[] { BPELConstants.NAME_MESSAGE_EXCHANGES,
                                   context.getElementName()});

        assertFalse(context, activity.isSetCorrelationSets(),
                    DiagnosticCodes.UNSUPPORTED_IN,
                    new Object[] { BPELConstants.NAME_CORRELATION_SETS,
                                   context.getElementName() });

        // The NO_VALID code carries only the element name. It applies when isSetSequence is false,
        // that is, when the scope's body is some activity other than a sequence.
        assertTrue(context, activity.isSetSequence(),
                   DiagnosticCodes.NO_VALID,
                   new Object[] { context.getElementName() });

        return true;
    }
}
