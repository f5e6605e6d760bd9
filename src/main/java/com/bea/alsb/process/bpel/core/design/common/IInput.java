/*
 * Selects a variable, either as an object or by name, and a part by name. It also returns a query,
 * and getMatchingVariables lists the candidate variables as a read-only-typed list.
 */
package com.bea.alsb.process.bpel.core.design.common;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;

import java.util.List;

public interface IInput extends IBPELProcessModelObject {
    String getPartName();
    String getVariableName();
    IVariable getVariable();
    
    void setVariable(IVariable v);
    void setVariable(String variableName);
    void setPart(String partName);
    IQuery getQuery();
    List<? extends IVariable> getMatchingVariables();
}
