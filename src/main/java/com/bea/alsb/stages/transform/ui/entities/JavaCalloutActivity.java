/*
 * Models a Java callout action as a plain process-model entity: its type object is a
 * JavaCalloutType and its description is read from the comment on the element held by its source
 * node.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.entities.DefaultEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.source.JavaCalloutSourceNode;
import com.bea.alsb.stages.transform.ui.types.JavaCalloutType;

public class JavaCalloutActivity extends DefaultEntity implements IHasDescription {

  public JavaCalloutActivity(IProcessModel pm, ISourceNode sourceNode) {
    super(pm, sourceNode);
  }

  @Override
  public POType getPOType() {
    return new JavaCalloutType();
  }

  /**
   * The source node must be a JavaCalloutSourceNode, or the cast throws ClassCastException.
   */
  public String getDescription() {
    return ((JavaCalloutSourceNode) sourceNode).getElement().getComment();
  }
}
