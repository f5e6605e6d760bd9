/*
 * Restricts BPEL sequence elements to a flat form placed under one of a fixed set of parent
 * elements. validateEnter first checks that the sequence holds no nested sequence. It then looks
 * up the parent's name and checks it against VALID_PARENTS, passing that name into the message so
 * the report shows where the sequence was found.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TSequence;

public class SequenceValidationRule extends ValidationRuleAdapter {

    /**
     * Parent element names under which a sequence is accepted. A sequence under any name not
     * listed here, such as another sequence, fails the second check.
     */
    private static final Set<QName> VALID_PARENTS =
        new HashSet<QName>(
            Arrays.asList(new QName[] {
                BPELConstants.NAME_PROCESS,
                BPELConstants.NAME_IF,
                BPELConstants.NAME_ELSEIF,
                BPELConstants.NAME_ELSE,
                BPELConstants.NAME_WHILE,
                BPELConstants.NAME_REPEAT_UNTIL,
                BPELConstants.NAME_CATCHALL,
                BPELConstants.NAME_CATCH,
                BPELConstants.NAME_SCOPE
            }));

    public SequenceValidationRule() {
        super(new QName [] {
            BPELConstants.NAME_SEQUENCE
        });
    }

    @Override
    public boolean validateEnter(ValidationRuleContext context) {
        TSequence activity = (TSequence) context.getElement();

        // no children should be specified...
        assertTrue(context, activity.sizeOfSequenceArray() == 0,
                   DiagnosticCodes.UNSUPPORTED_IN,
                   new Object[] { context.getElementName(), context.getElementName() });

        // sequence should be under <bpel:process> or compound activities like <bpel:if>, <bpel:elseif>, ...
        QName parentName = getParentName(context.getElement());
        // If getParentName returns null, contains gives false, so that case is reported too.
        assertTrue(context, VALID_PARENTS.contains(parentName),
                   DiagnosticCodes.UNSUPPORTED_IN,
                   new Object[] { context.getElementName(), parentName });

        return true;
    }

}
