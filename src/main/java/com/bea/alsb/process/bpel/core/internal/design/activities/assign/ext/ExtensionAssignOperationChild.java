/*
 * Base for the actions held inside an extension assign operation. Display name and description are
 * not stored on the action; they are read from and written to the parent operation. Removing the
 * action removes the parent instead. copy() rebuilds this relationship by giving the copied action
 * a new parent operation that carries the same shared data.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperation;
import com.bea.alsb.process.bpel.core.design.types.ExtensionAssignOperationType;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent.PropType;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

/**
 * This class should be the super class for all ExtensionAssign "actions"... such
 * as Delete, Insert etc.
 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperationChild 
 */
public class ExtensionAssignOperationChild 
  extends BPELDefaultProcessModelObject 
  {

  public ExtensionAssignOperationChild(IProcessModel processModel, ISourceNode localSourceNode) {
    super(processModel, localSourceNode);
  }

  /**
   * @see ProcessModelObject#getDisplayName()
   */
  public String getDisplayName() {
    // The parent is cast to IExtensionAssignOperation, so the action must sit under such a parent;
    // with no parent the name is null.
    IExtensionAssignOperation parent = (IExtensionAssignOperation) getParent();

    if (parent != null) {
      return parent.getDisplayName();
    }
    return null;
  }

  /**
   * @see ProcessModelObject#setDisplayName(String)
   */
  public void setDisplayName(String displayName) {
    // With no parent the value is dropped, since the action has nowhere of its own to store it.
    IExtensionAssignOperation parent = (IExtensionAssignOperation) getParent();

    if (parent != null) {
      parent.setDisplayName(displayName);
    }
  }

  /**
   * @see ProcessModelObject#removeFromParent()
   */
  public void removeFromParent() {
    // Removes the whole parent operation from its own parent, so the action and its wrapper leave
    // the model together.
    DefaultProcessModelObject parent = getParent();

    if (parent != null) {
      parent.removeFromParent();
    }
  }

  /**
   * @see ProcessModelObject#getDescription()
   */
  public String getDescription() {
    IExtensionAssignOperation parent = (IExtensionAssignOperation) getParent();

    if (parent != null) {
      return parent.getDescription();
    }
    return null;
  }

  /**
   * @see ProcessModelObject#setDescription(String)
   */
  public void setDescription(String description) {
    IExtensionAssignOperation parent = (IExtensionAssignOperation) getParent();

    if (parent != null) {
      parent.setDescription(description);
    }
  }

  /**
   * Called by the parent's firePropertyChangeEvent so that listeners on the action hear about
   * changes to values it reads from the parent.
   */
  public void propagatePropertyEventFromParent(PropType propType) {
    firePropertyChangeEvent(propType);
  }

  /**
   * @see DefaultProcessModelObject#copy()
   */
  public BPELDefaultProcessModelObject copy() {
    // After the superclass copies this action, a fresh operation is created to serve as the copy's
    // parent.
    BPELDefaultProcessModelObject copy = super.copy();

    ExtensionAssignOperation parentAssignAction =
      (ExtensionAssignOperation) getProcessModel().createProcessModelObject(
          new ExtensionAssignOperationType(),
          null, true);

    // Requires the current parent to be an ExtensionAssignOperation. Only the display name, the
    // description and the transaction flag are carried over, not the parent's other children.
    ExtensionAssignOperation currParent = (ExtensionAssignOperation) getParent();

    parentAssignAction.setDisplayName(currParent.getDisplayName());
    parentAssignAction.setDescription(currParent.getDescription());

    // The flag is set only when true, since a newly created operation has no transaction property
    // to clear.
    if (currParent.isTransactionPropogated()) {
      parentAssignAction.setTransactionPropogated(true);
    }

    copy.setParent(parentAssignAction);

    return copy;
  }
}
