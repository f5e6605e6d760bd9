/*
 * Models a validate action as a plain process-model entity: its type object is a ValidateType and
 * its description is read from the comment on the element held by its source node.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.entities.DefaultEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.source.ValidateSourceNode;
import com.bea.alsb.stages.transform.ui.types.ValidateType;

public class ValidateActivity extends DefaultEntity implements IHasDescription {

  public ValidateActivity(IProcessModel pm, ISourceNode sourceNode) {
    super(pm, sourceNode);
  }

  @Override
  public POType getPOType() {
    return new ValidateType();
  }

  /**
   * The source node must be a ValidateSourceNode, or the cast throws ClassCastException.
   */
  public String getDescription() {
    return ((ValidateSourceNode) sourceNode).getElement().getComment();
  }
}
