/*
 * Represents an insert action. It keeps a target variable as a PC_VARNAME property, an XPath
 * location child, and a Where child naming the insert position, plus the expression handled by
 * XQueryExpressionBaseAction. initializeDefault sets the position to first child. The location and
 * Where children are created on first set and placed where the schema suggests, so their order
 * stays valid whichever is set first. A variable rename updates the variable name and the location
 * path, then passes on to the base class.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IInsertAction;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModelSchema;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.bpel.core.languages.LanguageUtils;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.wli.sb.stages.transform.config.InsertDocument;

/**
 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IInsertAction
 */
public class InsertAction extends XQueryExpressionBaseAction implements IInsertAction {

  public InsertAction(IProcessModel processModel, ISourceNode localSourceNode) {
    super(processModel, localSourceNode);
  }

  /**
   * @see com.bea.alsb.process.common.core.design.IProcessModelObject#initializeDefault()
   */
  public void initializeDefault() {
    // The default position is the string form of the FIRST_CHILD value from the insert
    // configuration enum.
    Where w = new Where(processModel, null);
    addProcessModelObject(w);
    w.setLocation(InsertDocument.Insert.Where.FIRST_CHILD.toString());
  }

  /**
   * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IInsertAction#getXPathLocation()
   */
  public String getXPathLocation() {
    XPathLocation xPathLoc = getFirstChild(XPathLocation.class);

    if (xPathLoc != null) {
      return xPathLoc.getXPathText();
    }
    else {
      return null;
    }
  }

  /**
   * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IInsertAction#getWhere()
   */
  public String getWhere() {
    // Returns null when no Where child exists, for example before initializeDefault or setWhere
    // has run.
    Where w = getFirstChild(Where.class);

    if (w != null) {
      return w.getLocation();
    }
    return null;
  }

  /**
   * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IInsertAction#setXPathLocation(String)
   */
  public void setXPathLocation(String location) {

    XPathLocation xPathLoc = getFirstChild(XPathLocation.class);

    if (xPathLoc == null) {
      // Asks the schema which existing child the new location element must precede for this node
      // code, so inserting it keeps the required child order.
      DefaultProcessModelObject beforeChild =
        ProcessModelSchema.getSuggestedSibling(
          getNodeCode(),
          this.children,
          NodeCode.NC_ASSIGN_EXT_LOCATION_CODE);

      xPathLoc = new XPathLocation(processModel, null);

      insertProcessModelObject(beforeChild, xPathLoc);
    }

    // Text is set whether the child is new or existing. A null location does not remove the child
    // here; removeXPathLocation does that.
    xPathLoc.setXPathText(location);
  }

  /**
   * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IInsertAction#setWhere(String)
   */
  public void setWhere(String where) {

    Where w = getFirstChild(Where.class);

    if (w == null) {
      // Same schema lookup as for the location, keyed on the Where element code.
      DefaultProcessModelObject beforeChild =
        ProcessModelSchema.getSuggestedSibling(
          getNodeCode(),
          this.children,
          NodeCode.NC_ASSIGN_EXT_INSERT_WHERE_CODE);

      w = new Where(processModel, null);

      insertProcessModelObject(beforeChild, w);
    }

    w.setLocation(where);
  }

  /**
   * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IAssignAction#getVariable()
   */
  public String getVariable() {
    return getStringProperty(PropertyCode.PC_VARNAME);
  }

  /**
   * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IAssignAction#setVariable(String)
   */
  public void setVariable(String string) {
    setPropertyFromDesignModel(PropertyCode.PC_VARNAME, string);
  }

  /**
   * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IAssignAction#changeVariableName(IVariable, String, String)
   */
  public void changeVariableName(IVariable var, String oldName, String newName) {

    String variableName = getVariable();

    if (variableName != null) {
      // The stored name and the rename pair are prefixed with "$" so the helper sees variable
      // references. For example, stored "order" renamed to "po" is passed as "$order", "$order",
      // "$po", and a returned "$po" becomes "po".
      String replacementVariableName = LanguageUtils.changeVariableName("$" + variableName, "$" + oldName, "$" + newName);

      // remove the "$" with which the variable names were prefixed
      if (replacementVariableName != null) {
        if (replacementVariableName.startsWith("$")) {
          replacementVariableName = replacementVariableName.substring(1);
        }
      }

      // Skipped when the helper returns null or the name is unchanged, so an unrelated rename
      // leaves the property as it was.
      if (replacementVariableName != null && !replacementVariableName.equals(variableName)) {
        setVariable(replacementVariableName);
      }
    }

    String insertXPathLocation = getXPathLocation();

    if (insertXPathLocation != null) {
      // The location path is already an expression with "$" references, so it is passed without an
      // added prefix; any non-null result is written back.
      String replacementExpr = LanguageUtils.changeVariableName(insertXPathLocation, "$" + oldName, "$" + newName);

      if (replacementExpr != null) {
        setXPathLocation(replacementExpr);
      }
    }

    // The base class then applies the rename to the parts it manages.
    super.changeVariableName(var, oldName, newName);
  }

  /**
   * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IInsertAction#removeXPathLocation()
   */
  public void removeXPathLocation() {
    XPathLocation xPathLoc = getFirstChild(XPathLocation.class);
    // Does nothing when there is no location child.
    if (xPathLoc != null) removeProcessModelObject(xPathLoc);
  }

  /**
   * ProcessModelObject subclass for the Where element.
   */
  public static class Where extends BPELDefaultProcessModelObject {
    /**
     * Constructor.
     * 
     * @param processModel
     * @param localSourceNode
     */
    public Where(IProcessModel processModel, ISourceNode localSourceNode) {
      super(processModel, localSourceNode);
    }

    /**
     * @return where location
     */
    public String getLocation() {
      // The position is stored as the element's text; setLocation casts the model to ProcessModel
      // for the text update.
      return SourceNodeUtils.getTextContent(localSourceNode);
    }

    /**
     * @param value
     */
    public void setLocation(String value) {
      SourceNodeUtils.setTextContent((ProcessModel) getProcessModel(), localSourceNode, value);
    }
  }
}
