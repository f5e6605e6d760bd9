/*
 * Selects a variable, either as an object or by name, and a part by name, and lists the candidate
 * variables through getMatchingVariables; unlike IInput, it has no query.
 */
package com.bea.alsb.process.bpel.core.design.common;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;

import java.util.List;

public interface IOutput extends IBPELProcessModelObject {
    String getPartName();
    String getVariableName();
    
    IVariable getVariable();
    
    void setVariable(IVariable v);
    void setPart(String partName);
    void setVariable(String variableName);
    
    List<? extends IVariable> getMatchingVariables();
}
