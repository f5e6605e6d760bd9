/*
 * Models the response-action slot of a routing node, mirroring the request slot: it takes pasted
 * content but refuses copy, cut, delete, break and collapse. Inserted entities pass through
 * StageActionSourceNodeUtils, which strips unsupported children and supplies the prompt for
 * inserting a child.
 */
package com.bea.alsb.stages.routing.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.stages.routing.ui.types.ResponseActionType;

public class ResponseActionActivity extends CollapsableEntityGroup {
  public ResponseActionActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }

  public POType getPOType() {
    return new ResponseActionType();
  }

  public boolean canCopy() {
    return false;
  }

  public boolean canCut() {
    return false;
  }

  /**
   * Only paste is allowed, so the response slot can receive content yet can never be moved out of
   * its routing node.
   */
  public boolean canPaste() {
    return true;
  }        

  public boolean canDelete() {
    return false;
  }
  
  public boolean canBreak() {
    return false;
  }

  public boolean canCollapse() {
    return false;
  }
  
  /**
   * Insertion comes first and the cleanup second, so the new entity stays in the group while its
   * unsupported children are removed.
   */
  public void insertEntity(IEntity parent, IEntity newEntity) {
    super.insertEntity(parent, newEntity);    
    StageActionSourceNodeUtils.removeUnsupportedChildren(newEntity);
  }
  
  public String getInsertChildMessage() {
    return StageActionSourceNodeUtils.getInsertChildMessage();
  }

  public boolean showInsertChildMessage(IProcessModelObject parent, IProcessModelObject child) {
    return StageActionSourceNodeUtils.showInsertChildMessage(this, parent, child);
  }
}
