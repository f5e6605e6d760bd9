/*
 * Models a reply action as a plain process-model entity: its type object is a ReplyType and its
 * description is read from the comment on the element held by its source node.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.entities.DefaultEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.source.ReplySourceNode;
import com.bea.alsb.stages.transform.ui.types.ReplyType;

public class ReplyActivity extends DefaultEntity implements IHasDescription {

  public ReplyActivity(IProcessModel pm, ISourceNode sourceNode) {
    super(pm, sourceNode);
  }

  @Override
  public POType getPOType() {
    return new ReplyType();
  }

  /**
   * The source node must be a ReplySourceNode, or the cast throws ClassCastException.
   */
  public String getDescription() {
    return ((ReplySourceNode) sourceNode).getElement().getComment();
  }
}
