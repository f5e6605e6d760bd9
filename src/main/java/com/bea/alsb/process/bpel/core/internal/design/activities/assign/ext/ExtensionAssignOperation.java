/*
 * Wraps an action child of type IExtensionAssignOperationChild and owns the data shared with it:
 * the display name, a description kept in a documentation child node, and a transaction
 * propagation flag. Children read and write these values through their parent. In turn, this class
 * forwards variable renames, and display-name, text-content and debug-data change events, down to
 * its first action child. That way, listeners on the child see changes made here.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperation;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperationChild;
import com.bea.alsb.process.bpel.core.design.common.IDocumentationNode;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent.PropType;
import com.bea.alsb.process.common.core.source.ISourceNode;

/**
 * @see IExtensionAssignOperation
 */
public class ExtensionAssignOperation extends BPELDefaultProcessModelObject implements IExtensionAssignOperation {

  public ExtensionAssignOperation(IProcessModel processModel, ISourceNode localSourceNode) {
    super(processModel, localSourceNode);
  }

  /**
   * @see IExtensionAssignOperation#getAction()
   */
  public IExtensionAssignOperationChild getAction() {
    // Only the first action child counts; a second one added by setAction is never returned here.
    return getFirstChild(IExtensionAssignOperationChild.class);
  }

  /**
   * @see IExtensionAssignOperation#setAction(IExtensionAssignOperationChild)
   */
  public void setAction(IExtensionAssignOperationChild action) {
    // Adds the action as a new child without removing one that is already present.
    addProcessModelObject(action);
  }
  
  public void changeVariableName(IVariable var, String oldName, String newName) {

    // Renames are forwarded to the first action child only, since this node itself holds no
    // variable references.
    IExtensionAssignOperationChild child = getFirstChild(IExtensionAssignOperationChild.class);

    if (child != null) {
      child.changeVariableName(var, oldName, newName);
    }
  }

  /**
   * @see ProcessModelObject#getDescription()
   */
  public String getDescription() {
    IDocumentationNode doc = getFirstChild(IDocumentationNode.class);

    if (doc != null) {
      return doc.getDocument();
    }
    else {
      return null;
    }
  }

  /**
   * @see ProcessModelObject#setDescription(String)
   */
  public void setDescription(String description) {

    IDocumentationNode docNode = getFirstChild(IDocumentationNode.class);

    // The documentation node is created on the first set and inserted with no explicit sibling;
    // later calls reuse it.
    if (docNode == null) {
      docNode = (IDocumentationNode) ((ProcessModel) this.processModel).createProcessModelObject(NodeCode.NC_DOCUMENT_CODE, false);

      insertProcessModelObject(null, docNode);
    }

    // Guards against the factory returning no node, in which case the description is silently
    // dropped.
    if (docNode != null) {
      docNode.setDocument(description);
    }
  }

  /**
   * @see ProcessModelObject#getDisplayName()
   */
  public String getDisplayName() {
    return getStringProperty(PropertyCode.PC_DISPLAY_NAME);
  }

  /**
   * @see ProcessModelObject#setDisplayName(String)
   */
  public void setDisplayName(String newDisplayName) {
    setPropertyFromDesignModel(PropertyCode.PC_DISPLAY_NAME, newDisplayName);
  }

  /**
   * @see ProcessModelObject#firePropertyChangeEvent(com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent.PropType)
   */
  protected void firePropertyChangeEvent(PropType propType) {
    super.firePropertyChangeEvent(propType);

    // Only these three property types are forwarded to the action child, which re-fires them as
    // its own events; all other types stay on this node.
    if ((propType == PropType.DISPLAY_NAME) || (propType == PropType.TEXT_CONTENT)
        || (propType == PropType.DEBUG_DATA)) {

      IExtensionAssignOperationChild child = getFirstChild(IExtensionAssignOperationChild.class);

      if (child != null) {
        child.propagatePropertyEventFromParent(propType);
      }
    }
  }

  /**
   * @see IExtensionAssignOperation#isTransactionPropogated()
   */
  public boolean isTransactionPropogated() {
    String transaction = getStringProperty(PropertyCode.PC_TRANSACTION_PROPOGATION);
    // True only for the exact value "Supports"; a missing property or any other value reads as
    // false.
    if (transaction != null && transaction.equals("Supports"))
      return true;
    return false;
  }

  /**
   * @see IExtensionAssignOperation#setTransactionPropogated(boolean)
   */
  public void setTransactionPropogated(boolean flag) {
    if (flag) {
      setPropertyFromDesignModel(PropertyCode.PC_TRANSACTION_PROPOGATION, "Supports");
    }
    else {
      // Clearing the flag removes the property instead of writing a second value, so the getter
      // then sees null and returns false.
      removePropertyFromDesignModel(PropertyCode.PC_TRANSACTION_PROPOGATION);
    }
  }
}
