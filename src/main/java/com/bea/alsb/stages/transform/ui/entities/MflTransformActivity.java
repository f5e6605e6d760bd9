/*
 * Models an MFL transform action as a plain process-model entity: its type object is an
 * MflTransformType and its description is read from the comment on the element held by its source
 * node.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.entities.DefaultEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.source.MflTransformSourceNode;
import com.bea.alsb.stages.transform.ui.types.MflTransformType;

public class MflTransformActivity extends DefaultEntity
        implements IHasDescription {

  public MflTransformActivity(IProcessModel pm, ISourceNode sourceNode) {
    super(pm, sourceNode);
  }

  @Override
  public POType getPOType() {
    return new MflTransformType();
  }

  /**
   * The source node must be an MflTransformSourceNode, or the cast throws ClassCastException.
   */
  public String getDescription() {
    return ((MflTransformSourceNode) sourceNode).getElement().getComment();
  }
}
