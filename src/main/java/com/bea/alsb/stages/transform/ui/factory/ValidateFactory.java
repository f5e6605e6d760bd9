/*
 * Gives the stage-action framework the validate action's classes: ValidateType,
 * ValidateSourceNode, ValidateActivity and ValidateNode. Every accessor returns a constant class
 * or a new descriptor.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.transform.ui.entities.ValidateActivity;
import com.bea.alsb.stages.transform.ui.model.ValidateNode;
import com.bea.alsb.stages.transform.ui.source.ValidateSourceNode;
import com.bea.alsb.stages.transform.ui.types.ValidateType;

public class ValidateFactory extends StageActionFactory {

  @Override
  public Class<? extends IDefaultGraphNode> getNodeModelClass() {
    // The raw Class step makes this unchecked, so ValidateNode is not checked against
    // IDefaultGraphNode.
    return (Class<? extends IDefaultGraphNode>) (Class) ValidateNode.class;
  }

  public POType getPOType() {
      // Each call returns a new ValidateType, matching the class from getPOTypeClass.
      return new ValidateType();
    }

    public Class<? extends ISourceNode> getSourceNodeClass() {
      return ValidateSourceNode.class;
    }

    public Class<? extends IProcessModelObject> getProcessModelClass() {
      // Also unchecked through raw Class; ValidateActivity must implement IProcessModelObject.
      return (Class<? extends IProcessModelObject>) (Class) ValidateActivity.class;
    }

  @Override
  public Class<? extends POType> getPOTypeClass() {
    return ValidateType.class;
  }

}
