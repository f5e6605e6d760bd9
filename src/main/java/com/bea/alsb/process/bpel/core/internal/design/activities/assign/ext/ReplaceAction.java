/*
 * Models a replace action: the target variable name is a PC_VARNAME property, the XPath location
 * is a nested XPathLocation child, and a replace-contents-only flag is stored as a string
 * property. Expression handling comes from XQueryExpressionBaseAction, and changeVariableName
 * updates the variable and location here before handing over to it.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IReplaceAction;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModelSchema;
import com.bea.alsb.process.bpel.core.languages.LanguageUtils;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class ReplaceAction extends XQueryExpressionBaseAction implements
    IReplaceAction {
  public ReplaceAction(IProcessModel model, ISourceNode node) {
    super(model, node);
  }

  @Override
  public void initializeDefault() {
    // Writes the flag explicitly as false, so a fresh action carries the property.
    setReplaceContentsOnly(false);
  }

  @Override
  public String getXPathLocation() {
    XPathLocation loc = getFirstChild(XPathLocation.class);
    return loc != null ? loc.getXPathText() : null;
  }

  @Override
  public void setXPathLocation(String location) {
    XPathLocation loc = getFirstChild(XPathLocation.class);
    if (loc == null) {
      // The location child is created only when missing and inserted relative to the sibling the
      // schema suggests among the current children.
      DefaultProcessModelObject successor = ProcessModelSchema
          .getSuggestedSibling(getNodeCode(), children,
              NodeCode.NC_ASSIGN_EXT_LOCATION_CODE);

      loc = new XPathLocation(processModel, null);
      insertProcessModelObject(successor, loc);
    }
    loc.setXPathText(location);
  }

  @Override
  public String getVariable() {
    return this.getStringProperty(PropertyCode.PC_VARNAME);
  }

  @Override
  public void setVariable(String location) {
    setPropertyFromDesignModel(PropertyCode.PC_VARNAME, location);
  }

  @Override
  public boolean isReplaceContentsOnly() {
    Object o = getPropertyValue(PropertyCode.PC_REPLACE_CONTENTS_ONLY);
    // An absent property means false, and only the exact text true counts, so a stored TRUE reads
    // as false.
    if (o != null) {
      return o.toString().equals("true");
    }
    return false;
  }

  @Override
  public void setReplaceContentsOnly(boolean replaceContentsOnly) {
    setPropertyFromDesignModel(PropertyCode.PC_REPLACE_CONTENTS_ONLY, Boolean
        .toString(replaceContentsOnly));
  }

  @Override
  public void changeVariableName(IVariable var, String oldName, String newName) {
    String temp;
    String name = getVariable();

    // see if this assign is on this variable
    if (name != null) {
      // The stored name has no dollar sign, so one is added for matching and stripped afterwards;
      // the property changes only when the name really differs.
      temp = LanguageUtils.changeVariableName("$" + name, "$" + oldName, "$"
          + newName);

      if ((temp != null) && temp.startsWith("$"))
        temp = temp.substring(1);

      if (temp != null && !temp.equals(name)) // then there was a change
      {
        setVariable(temp);
      }
    }

    String xp = getXPathLocation();
    if (xp != null) {
      // Any non-null result is written back through setXPathLocation, which reuses the existing
      // location child.
      temp = LanguageUtils.changeVariableName(xp, "$" + oldName, "$" + newName);
      if (temp != null) {
        setXPathLocation(temp);
      }
    }
    // The base class then renames the variable inside the expressions.
    super.changeVariableName(var, oldName, newName);
  }

  @Override
  public void removeXPathLocation() {
    XPathLocation loc = getFirstChild(XPathLocation.class);
    if (loc != null) {
      // Detaches the whole location child, so getXPathLocation returns null afterwards.
      removeProcessModelObject(loc);
    }
  }
}
