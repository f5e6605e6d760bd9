/*
 * Restricts empty activities to being the content of a sequence that sits directly in a catchAll,
 * catch, else, if or elseif; anywhere else, the rule reports ONLY_IN.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

public class EmptyValidationRule extends ValidationRuleAdapter {
    private static final Set<QName> VALID_GRANDPARENTS = new HashSet<QName>(Arrays.asList(
        BPELConstants.NAME_CATCHALL, BPELConstants.NAME_CATCH, BPELConstants.NAME_ELSE, BPELConstants.NAME_IF, BPELConstants.NAME_ELSEIF
    ));

    public EmptyValidationRule() {
        super(new QName[]{ BPELConstants.NAME_EMPTY });
    }

    public boolean validateEnter(ValidationRuleContext context) {
        // Index 0 is compared with sequence and index 1 with the allowed set, so the list runs
        // parent then grandparent. Fewer than two ancestors counts as invalid. For example, empty
        // in a sequence in an if passes, while empty in a sequence in a scope fails.
        List<QName> ancestorNames = getAncestorNames(context.getElement(), 2);
        if (ancestorNames.size() < 2 ||
            !BPELConstants.NAME_SEQUENCE.equals(ancestorNames.get(0)) || !VALID_GRANDPARENTS.contains(ancestorNames.get(1))) {
            fail(context, DiagnosticCodes.ONLY_IN,
                 new Object[] { BPELConstants.NAME_EMPTY, BPELConstants.NAME_ELSE, BPELConstants.NAME_CATCHALL, BPELConstants.NAME_CATCH });
        }

        return true;
    }
}
