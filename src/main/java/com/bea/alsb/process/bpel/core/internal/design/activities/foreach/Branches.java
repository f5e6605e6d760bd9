/*
 * Stores a forEach branch-count expression, inherited from CounterValueExpression, together with a
 * success-only flag that is kept as a "yes"/"no" string property under PC_SUCCESS_BRANCHES_ONLY.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.foreach;

import com.bea.alsb.process.bpel.core.design.common.IBranches;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Branches extends CounterValueExpression implements IBranches
{
    public Branches(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }
    
    /**
     * True writes "yes" and false writes "no", so after this call the property always holds one of
     * those two strings.
     */
    public void setSuccessOnly(boolean successOnly) {
        if(successOnly) {
            setPropertyFromDesignModel(PropertyCode.PC_SUCCESS_BRANCHES_ONLY, "yes");
        } else {
            setPropertyFromDesignModel(PropertyCode.PC_SUCCESS_BRANCHES_ONLY, "no");
        }
    }
    public boolean isSuccessOnly() {
        String value = getStringProperty(PropertyCode.PC_SUCCESS_BRANCHES_ONLY);
        // A missing or empty property reads as false; otherwise only the exact string "yes" gives
        // true, so "Yes" or "no" both yield false.
        if(value == null || value.length() == 0) return false;
        else return value.equals("yes");
    }
    
}
