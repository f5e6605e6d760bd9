/*
 * Represents an assign action inside an extension assign operation. The target variable name is
 * kept as a PC_VARNAME property on its source node, and the expression handling comes from
 * XQueryExpressionBaseAction. When a variable is renamed, the stored name is updated first and
 * then the base class applies the rename to what it manages.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IAssignAction;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.languages.LanguageUtils;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

/**
 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IAssignAction
 */
public class AssignAction extends XQueryExpressionBaseAction implements IAssignAction {

  public AssignAction(IProcessModel processModel, ISourceNode localSourceNode) {
    super(processModel, localSourceNode);
  }

  /**
   * @see IAssignAction#getVariable()
   */
  public String getVariable() {
    return getStringProperty(PropertyCode.PC_VARNAME);
  }

  /**
   * @see IAssignAction#setVariable(String)
   */
  public void setVariable(String string) {
    setPropertyFromDesignModel(PropertyCode.PC_VARNAME, string);
  }

  /**
   * @see IAssignAction#changeVariableName(IVariable, String, String)
   */
  public void changeVariableName(IVariable var, String oldName, String newName) {

    String variableName = getVariable();

    if (variableName != null) {
      // The stored name and the rename pair are all prefixed with "$" so the helper sees them as
      // variable references. For example, stored "order" renamed from "order" to "po" is passed as
      // "$order", "$order", "$po", and a returned "$po" is stripped to "po".
      String replacementVariableName = LanguageUtils.changeVariableName("$" + variableName, "$" + oldName, "$" + newName);

      // remove the "$" with which the variable names were prefixed
      if (replacementVariableName != null) {
        if (replacementVariableName.startsWith("$")) {
          replacementVariableName = replacementVariableName.substring(1);
        }
      }

      // The property is rewritten only when the helper returns a non-null, different name, so an
      // unrelated rename leaves the node untouched.
      if (replacementVariableName != null && !replacementVariableName.equals(variableName)) {
        setVariable(replacementVariableName);
      }
    }

    super.changeVariableName(var, oldName, newName);
  }
}
