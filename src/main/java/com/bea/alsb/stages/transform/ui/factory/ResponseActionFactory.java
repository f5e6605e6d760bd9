/*
 * Response-side counterpart of the request action factory: a StageActionResponseFactory that pairs
 * the response action with ResponseActionType, RoutingResponseSourceNode, ResponseActionActivity
 * and RoutingResponseBranchNode. Every method returns either a fixed class or a new type object
 * and holds no state.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionResponseFactory;
import com.bea.alsb.stages.transform.ui.entities.ResponseActionActivity;
import com.bea.alsb.stages.transform.ui.model.RoutingResponseBranchNode;
import com.bea.alsb.stages.transform.ui.source.RoutingResponseSourceNode;
import com.bea.alsb.stages.transform.ui.types.ResponseActionType;

public class ResponseActionFactory extends StageActionResponseFactory {

  @Override
  public Class<? extends IDefaultGraphNode> getNodeModelClass() {
    // Passing through raw Class makes this an unchecked cast, so RoutingResponseBranchNode is not
    // verified against IDefaultGraphNode here.
    return (Class<? extends IDefaultGraphNode>) (Class) RoutingResponseBranchNode.class;
  }

  @Override
  public POType getPOType() {
      // Creates a new descriptor on each call, matching the class that getPOTypeClass reports.
      return new ResponseActionType();
    }

    @Override
    public Class<? extends ISourceNode> getSourceNodeClass() {
      return RoutingResponseSourceNode.class;
    }

    @Override
    public Class<? extends IProcessModelObject> getProcessModelClass() {
      return ResponseActionActivity.class;
    }

  @Override
  public Class<? extends POType> getPOTypeClass() {
    return ResponseActionType.class;
  }

}
