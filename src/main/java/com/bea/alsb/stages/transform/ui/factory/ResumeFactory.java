/*
 * Registers the resume action with the stage-action framework, tying it to ResumeType,
 * ResumeSourceNode, ResumeActivity and ResumeNode. The methods keep no state, so callers may
 * invoke them in any order.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.transform.ui.entities.ResumeActivity;
import com.bea.alsb.stages.transform.ui.model.ResumeNode;
import com.bea.alsb.stages.transform.ui.source.ResumeSourceNode;
import com.bea.alsb.stages.transform.ui.types.ResumeType;

public class ResumeFactory extends StageActionFactory {

  @Override
  public Class<? extends IDefaultGraphNode> getNodeModelClass() {
    // The raw Class step turns this into an unchecked cast; ResumeNode must really implement
    // IDefaultGraphNode.
    return (Class<? extends IDefaultGraphNode>) (Class) ResumeNode.class;
  }

  public POType getPOType() {
      // Each call returns a new ResumeType, the same class that getPOTypeClass names.
      return new ResumeType();
    }

    public Class<? extends ISourceNode> getSourceNodeClass() {
      return ResumeSourceNode.class;
    }

    public Class<? extends IProcessModelObject> getProcessModelClass() {
      // This is also an unchecked cast through raw Class, so ResumeActivity is not checked against
      // IProcessModelObject at compile time.
      return (Class<? extends IProcessModelObject>) (Class) ResumeActivity.class;
    }

  @Override
  public Class<? extends POType> getPOTypeClass() {
    return ResumeType.class;
  }

}
