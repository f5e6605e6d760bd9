/*
 * Models a rename action as a plain process-model entity: its type object is a RenameType and its
 * description is read from the comment on the element held by its source node.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.entities.DefaultEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.source.RenameSourceNode;
import com.bea.alsb.stages.transform.ui.types.RenameType;

public class RenameActivity extends DefaultEntity implements IHasDescription {

  public RenameActivity(IProcessModel pm, ISourceNode sourceNode) {
    super(pm, sourceNode);
  }

  @Override
  public POType getPOType() {
    return new RenameType();
  }

  /**
   * The source node must be a RenameSourceNode, or the cast throws ClassCastException.
   */
  public String getDescription() {
    return ((RenameSourceNode) sourceNode).getElement().getComment();
  }
}
