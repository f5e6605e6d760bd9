package com.bea.alsb.stages.routing.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionRequestFactory;
import com.bea.alsb.stages.routing.ui.entities.RequestActionActivity;
import com.bea.alsb.stages.routing.ui.model.RoutingRequestBranchNode;
import com.bea.alsb.stages.routing.ui.source.RoutingRequestSourceNode;
import com.bea.alsb.stages.routing.ui.types.RequestActionType;

/**
 * Request-branch factory for the routing actions. It pairs RoutingRequestBranchNode with the
 * request type, activity and source node, and all five must agree.
 */
public class RoutingRequestFactory extends StageActionRequestFactory
{
  /**
   * Returns the NodeModel of this stage/action.
   * @return the NodeModel of this stage/action
   */
  @Override
  public Class<? extends IDefaultGraphNode> getNodeModelClass()
  {
    // The raw Class cast skips the compile-time subtype check. A mismatch would show only when the
    // class is used.
    return (Class<? extends IDefaultGraphNode>) (Class) RoutingRequestBranchNode.class;
  }

  @Override
  public POType getPOType()
  {
    // Builds a new type object on each call. Keep it matching getPOTypeClass.
    return new RequestActionType();
  }

  @Override
  public Class<? extends POType> getPOTypeClass()
  {
    return RequestActionType.class;
  }

  /**
   * Returns the IProcessModelObject associated with this element/stage
   * @return the IProcessModelObject
   */
  @Override
  public Class<? extends IProcessModelObject> getProcessModelClass()
  {
    return RequestActionActivity.class;
  }

  /**
   * Returns the SourceNode associated with this element/stage.
   * @return the SourceNode
   */
  @Override
  public Class<? extends ISourceNode> getSourceNodeClass()
  {
    return RoutingRequestSourceNode.class;
  }
}
