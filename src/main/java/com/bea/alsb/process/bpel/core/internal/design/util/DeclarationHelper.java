/*
 * Static checks for whether a model object declares partner links or variables, based on the
 * interfaces it implements and whether its declaration container is present.
 */
package com.bea.alsb.process.bpel.core.internal.design.util;

import com.bea.alsb.process.bpel.core.design.activities.IActivityWithPartnerLinks;
import com.bea.alsb.process.bpel.core.design.activities.IActivityWithVariables;
import com.bea.alsb.process.common.core.design.IProcessModelObject;

public class DeclarationHelper {

    /**
     * 
     * @param object
     * @return true if the given object declares partner links or variables
     */
    public static boolean hasDeclarations(IProcessModelObject object) {
        // Short-circuits, so the variables check is skipped once partner links are found; a null
        // object gives false because instanceof fails for null.
        if(hasPartnerLinks(object) || hasVariables(object)) {
            return true;
        }
        return false;
    }

    public static boolean hasPartnerLinks(IProcessModelObject object) {
        if(object instanceof IActivityWithPartnerLinks) {
            // An activity that supports partner links but has no partner-links object yet counts
            // as having none.
            if(((IActivityWithPartnerLinks)object).getPartnerLinksObj() != null) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean hasVariables(IProcessModelObject object) {
        if(object instanceof IActivityWithVariables) {
            if(((IActivityWithVariables)object).getVariablesObj() != null) {
                return true;
            }
            return false;
        }
        return false;
    }
}
