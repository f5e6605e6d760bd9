/*
 * Error handler body that holds stages and keeps a collapse flag, notifying listeners when the
 * flag changes. A stage dropped into it loses its nested ErrorHandlerGroupActivityNew on
 * insertion. showInsertChildMessage applies the same test beforehand, so the UI can ask for
 * confirmation before the handler is lost. Break, collapse, cut and copy are all refused.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.internal.design.common.EntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.internal.NodeMessages;
import com.bea.alsb.process.messageflow.core.types.ErrorHandlerType;

public class ErrorHandlerActivity extends EntityGroup implements IFaultHandlers {
  /**
   * Package-private collapse flag held only in this object. It is changed through setCollapsed,
   * which also notifies listeners.
   */
  boolean collapsed = false;
  
  public ErrorHandlerActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }

  public POType getPOType() {
    return new ErrorHandlerType ();
  }

  public ICatch addCatch() {
    return null;
  }
  
  public ICatchAll addCatchAll() {
    return null;
  }
  
  public ICatch insertActivity(ICatch catchActivity, IEntity ops) {
    return null;
  }
  
  public void insertCatch(ICatch catchTarget, ICatch catchActivity) {
    
  }
  

  public ICatchAll getCatchAll() {
    return null;
  }

  public boolean isCollapsed() {
    return collapsed;
  }

  public void setCollapsed(boolean collapsed) {
    this.collapsed = collapsed;
    // The event is fired after the field is updated, so a listener that calls isCollapsed sees the
    // new value.
    firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.COLLAPSED);
  }
  
  @Override
  public void insertEntity(IEntity before, IEntity insert) {
    // The stage is inserted first and only then stripped of its handler, so the removal runs on
    // the stage as it sits in this handler.
    super.insertEntity(before, insert);
    // A stage dropped into the handler loses its own error handler.
    if (insert instanceof StageActivity) {
      StageActivity sa = (StageActivity) insert;
      if (sa.getChildCount(ErrorHandlerGroupActivityNew.class) > 0) {
        // Only the first ErrorHandlerGroupActivityNew child is removed.
        sa.removeEntity((IEntity)sa.getChildren(ErrorHandlerGroupActivityNew.class).get(0));
      }
    }
  }
  
  public String getInsertChildMessage() {
    return NodeMessages.ConfirmDropStageWithHandler_message;
  }
  
  @Override
  public boolean showInsertChildMessage(IProcessModelObject before,IProcessModelObject insert) {
    // This test is identical to the one in insertEntity, so getInsertChildMessage's confirmation
    // appears only for a stage that will lose a handler group. Any other insert returns false.
    if (insert instanceof StageActivity) {
      StageActivity sa = (StageActivity) insert;
      if (sa.getChildCount(ErrorHandlerGroupActivityNew.class) > 0) {
        return true;
      }
    } 
    return false;
  }
  
  public boolean canBreak() {
    return false;
  }
  
  public boolean canCollapse() {    
    return false;
  }
  
  
  public boolean canCut() {
    return false;
  }
  
  public boolean canCopy() {
    return false;
  }
  
}
