/*
 * Abstract base for containers that carry an error handler flyout. It finds the first
 * ErrorHandlerActivity child, or creates one on demand, and keeps a handlers-collapsed flag that
 * is also written into the design model's collapsed property. The flyout collapse methods map onto
 * that flag. insertEntity keeps any ErrorHandlerGroupActivityNew after all other children.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.design.handler.IFlyout;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;

public abstract class ErrorHandlerGroupActivity extends CollapsableEntityGroup implements IFlyout {
  private boolean collapsed = false;

  public ErrorHandlerGroupActivity(IProcessModel model, ISourceNode node) {
    super(model, node);
  }

  @Override
  public boolean hasChildren() {
    return true;
  }

  public boolean isHandlersCollapsed() {
    return collapsed;
  }

  public void setHandlersCollapsed(boolean collapsed) {
    this.collapsed = collapsed;
    // The flag is mirrored into the design model under PC_COLLAPSED_CODE, so the collapsed state
    // is recorded there as well as in this field.
    setPropertyFromDesignModel(PropertyCodeRegistry.PC_COLLAPSED_CODE, this.collapsed);
  }

  public boolean isHandlerCollapseStateSet() {
    return false;
  }

  public boolean hasCompensationHandler() {
    return false;
  }

  public boolean hasEventHandlers() {
    return false;
  }

  public boolean hasFaults() {
    // Returns true when any ErrorHandlerActivity child exists; hasHandlers applies the same test.
    if (getFirstChild(ErrorHandlerActivity.class) != null) {
      return true;
    }
    
    return false;
  }

  public boolean hasHandlers() {
    if (getFirstChild(ErrorHandlerActivity.class) != null) {
      return true;
    }
    
    return false;
  }

  public boolean isFlyoutCollapsed() {
    // Flyout collapse and handlers collapse share one flag, so setting either changes both.
    return isHandlersCollapsed();
  }

  public void setFlyoutCollapsed(boolean collapsed) {
    setHandlersCollapsed(collapsed);    
  }
  
  /*
   * Note: This method creates a new FEH if one is not available
   */
  public IFaultHandlers addFaultHandlers() {
    // Reuses the first existing ErrorHandlerActivity child. A new one is created and inserted only
    // when none exists, so repeated calls return the same handler.
    DefaultProcessModelObject dpo = (DefaultProcessModelObject)getFirstChild(ErrorHandlerActivity.class);
    if (dpo == null) {
      dpo = new ErrorHandlerActivity(processModel, null);
      insertProcessModelObject(null, dpo);
    }
    return (IFaultHandlers)dpo;
  }
  
  public IFaultHandlers getFaultHandlers() {
    // Unlike addFaultHandlers, this creates nothing and returns null when there is no
    // ErrorHandlerActivity child.
    return (IFaultHandlers) getFirstChild(ErrorHandlerActivity.class);
  }

  @Override
  public void insertEntity(IEntity hint, IEntity entity) {
    // Error handler groups always go after the last child.
    if (entity instanceof ErrorHandlerGroupActivityNew) {
      // The caller's hint is replaced by the last child of any kind, so the group goes after it.
      // On an empty container the hint becomes null.
      hint = getLastChild(IEntity.class);
    }
    
    insertProcessModelObject(hint, entity);
  }

}
