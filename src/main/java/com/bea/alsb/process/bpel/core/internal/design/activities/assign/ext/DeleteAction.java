/*
 * Represents a delete action that names a variable and an optional XPath location. The variable is
 * held as a PC_VARNAME property and the location as a lazily created XPathLocation child. The
 * getter and setter for the location read, create, update or remove that child. changeVariableName
 * rewrites both the variable name and the location path when a variable is renamed.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IDeleteAction;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.languages.LanguageUtils;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class DeleteAction extends ExtensionAssignOperationChild implements IDeleteAction {

  public DeleteAction(IProcessModel processModel, ISourceNode localSourceNode) {
    super(processModel, localSourceNode);
  }

  /**
   * @see IDeleteAction#getVariable()
   */
  public String getVariable() {
    return getStringProperty(PropertyCode.PC_VARNAME);
  }

  /**
   * @see IDeleteAction#getXPathLocation()
   */
  public String getXPathLocation() {
    // Returns null when no location child exists.
    XPathLocation xPathLoc = getFirstChild(XPathLocation.class);

    if (xPathLoc != null) {
      return xPathLoc.getXPathText();
    }
    else {
      return null;
    }
  }

  /**
   * @see IDeleteAction#setVariable(String)
   */
  public void setVariable(String string) {
    setPropertyFromDesignModel(PropertyCode.PC_VARNAME, string);
  }

  /**
   * @see IDeleteAction#setXPathLocation(String)
   */
  public void setXPathLocation(String string) {

    XPathLocation xPathLoc = getFirstChild(XPathLocation.class);

    // A null argument removes any existing location child and never creates one.
    if (string == null) {
      if (xPathLoc != null) {
        removeProcessModelObject(xPathLoc);
      }

      // a null location removes the existing one
      return;
    }

    // The child is created only on first use and appended, so later calls update the same node's
    // text.
    if (xPathLoc == null) {
      xPathLoc = new XPathLocation(processModel, null);
      addProcessModelObject(xPathLoc);
    }

    xPathLoc.setXPathText(string);
  }

  /**
   * @see IDeleteAction#changeVariableName(IVariable, String, String)
   */
  public void changeVariableName(IVariable var, String oldName, String newName) {

    String variableName = getVariable();

    if (variableName != null) {
      // Prefixing with "$" lets the helper match the bare stored name as a variable reference. A
      // leading "$" in the result is then stripped back off before comparing with the old name.
      String replacementVariableName = LanguageUtils.changeVariableName("$" + variableName, "$" + oldName, "$" + newName);

      // remove the "$" with which the variable names were prefixed
      if (replacementVariableName != null) {
        if (replacementVariableName.startsWith("$")) {
          replacementVariableName = replacementVariableName.substring(1);
        }
      }
      if (replacementVariableName != null && !replacementVariableName.equals(variableName)) {
        setVariable(replacementVariableName);
      }
    }

    String deletePath = getXPathLocation();

    if (deletePath != null) {

      // The path already holds "$" references, so it goes to the helper without an added prefix.
      // Any non-null result is written back, even when it equals the old path.
      String replacementDeletePath = LanguageUtils.changeVariableName(deletePath, "$" + oldName, "$" + newName);

      if (replacementDeletePath != null) {
        setXPathLocation(replacementDeletePath);
      }
    }
  }

  /**
   * @see IDeleteAction#removeXPathLocation()
   */
  public void removeXPathLocation() {
    // Has the same effect as setXPathLocation(null), and does nothing when there is no location
    // child.
    XPathLocation xPathLoc = getFirstChild(XPathLocation.class);
    if (xPathLoc != null) removeProcessModelObject(xPathLoc);
  }
}
