/*
 * Models a resume action as a plain process-model entity: its type object is a ResumeType and its
 * description is read from the comment on the element held by its source node.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.entities.DefaultEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.source.ResumeSourceNode;
import com.bea.alsb.stages.transform.ui.types.ResumeType;

public class ResumeActivity extends DefaultEntity implements IHasDescription {

  public ResumeActivity(IProcessModel pm, ISourceNode sourceNode) {
    super(pm, sourceNode);
  }

  @Override
  public POType getPOType() {
    return new ResumeType();
  }

  /**
   * The source node must be a ResumeSourceNode, or the cast throws ClassCastException.
   */
  public String getDescription() {
    return ((ResumeSourceNode) sourceNode).getElement().getComment();
  }
}
