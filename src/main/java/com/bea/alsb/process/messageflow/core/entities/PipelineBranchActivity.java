/*
 * One half of a pipeline pair: a fixed container of stages with an optional error handler. It
 * cannot be copied, cut, deleted or collapsed, but it accepts pastes. Stage handling is delegated
 * to StageActionSourceNodeUtils, which removes unsupported children after insertion and supplies
 * the matching confirmation text and test.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.process.messageflow.core.types.PipelineResponseNodeType;

public class PipelineBranchActivity extends ErrorHandlerGroupActivity {

  public PipelineBranchActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }

  @Override
  public POType getPOType() {
    // Reports the response node type. PipelineRequestActivity overrides this, and
    // PipelineResponseActivity returns the same type.
    return new PipelineResponseNodeType();
  }
  
  public boolean canCopy() {
    return false;
  }

  public boolean canCut() {
    return false;
  }
  
  @Override
  public boolean canDelete() {
    return false;
  }
  
  @Override
  public boolean canPaste() {
    return true;
  }
  
  public boolean canCollapse() {    
    return false;
  }
  
  @Override
  public void insertEntity(IEntity hint, IEntity entity) {
    // The parent insert runs first, so error handler groups are still placed last before the
    // stage's unsupported children are removed.
    super.insertEntity(hint, entity);
    // Remove the children an inserted stage may not keep here
    if (entity instanceof StageActivity) {
      StageActionSourceNodeUtils.removeUnsupportedChildren(entity);
    }
  }
  
  public String getInsertChildMessage() {
    return StageActionSourceNodeUtils.getInsertChildMessage();
  }
  
  public boolean showInsertChildMessage(IProcessModelObject before,IProcessModelObject insert) {
    return StageActionSourceNodeUtils.showInsertChildMessage(this, before, insert);
  }
}
