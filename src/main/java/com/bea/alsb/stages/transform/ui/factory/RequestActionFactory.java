/*
 * Connects the request-side action to the stage-action factory framework by naming its type
 * descriptor, source node, process-model class and graph node class. The inherited
 * StageActionRequestFactory code decides when these accessors run, and none of them keeps state.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionRequestFactory;
import com.bea.alsb.stages.transform.ui.entities.RequestActionActivity;
import com.bea.alsb.stages.transform.ui.model.RoutingRequestBranchNode;
import com.bea.alsb.stages.transform.ui.source.RoutingRequestSourceNode;
import com.bea.alsb.stages.transform.ui.types.RequestActionType;

public class RequestActionFactory extends StageActionRequestFactory {

  /**
   * Each call returns a new RequestActionType; getPOTypeClass names the same class, so the two
   * must change together.
   */
  public POType getPOType() {
      return new RequestActionType();
    }

    public Class<? extends ISourceNode> getSourceNodeClass() {
      return RoutingRequestSourceNode.class;
    }

    public Class<? extends IProcessModelObject> getProcessModelClass() {
      // No cast is needed, so the compiler has confirmed that RequestActionActivity is an
      // IProcessModelObject.
      return RequestActionActivity.class;
    }

    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass() {
      // The cast goes through raw Class, so nothing at compile time checks that
      // RoutingRequestBranchNode is an IDefaultGraphNode.
      return (Class<? extends IDefaultGraphNode>) (Class) RoutingRequestBranchNode.class;
    }

  @Override
  public Class<? extends POType> getPOTypeClass() {
    return RequestActionType.class;
  }


}
