/*
 * Models the response action group of a service callout as a collapsable entity group. Users may
 * paste into it but may not copy, cut, delete, break or collapse it. Each inserted child first
 * goes through the superclass insert and is then pruned by StageActionSourceNodeUtils. The same
 * utility supplies the insert-child message and decides whether to show it.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.stages.transform.ui.types.ResponseActionType;

public class ResponseActionActivity extends CollapsableEntityGroup
{
  public ResponseActionActivity(IProcessModel pm, ISourceNode sourceNode)
  {
    super(pm, sourceNode);
  }

  /**
   * A new ResponseActionType is built on every call, so callers never share one type instance.
   */
  @Override
  public POType getPOType()
  {
    return new ResponseActionType();
  }

  @Override
  public boolean canCopy()
  {
    return false;
  }

  @Override
  public boolean canCut()
  {
    return false;
  }

  @Override
  public boolean canPaste()
  {
    return true;
  }

  @Override
  public boolean canDelete()
  {
    return false;
  }

  @Override
  public boolean canBreak()
  {
    return false;
  }

  @Override
  public boolean canCollapse()
  {
    return false;
  }

  // After inserting, drop any children the stage action does not support.
  @Override
  public void insertEntity(IEntity before, IEntity entity)
  {
    super.insertEntity(before, entity);
    StageActionSourceNodeUtils.removeUnsupportedChildren(entity);
  }

  /**
   * The text is the same one the request group shows, since both ask the same utility.
   */
  public String getInsertChildMessage()
  {
    return StageActionSourceNodeUtils.getInsertChildMessage();
  }

  /**
   * Passes this group with the destination and source to the shared utility, which makes the
   * decision.
   */
  public boolean showInsertChildMessage(IProcessModelObject destination, IProcessModelObject source)
  {
    return StageActionSourceNodeUtils.showInsertChildMessage(this, destination, source);
  }

}
