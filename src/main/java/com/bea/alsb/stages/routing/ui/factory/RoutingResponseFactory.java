/*
 * Ties the response action of the routing stage to its graph node model, POType, process model
 * object and source node, so the StageActionResponseFactory base can look them up for that
 * element. Every getter returns a fixed class literal except getPOType, which builds a new
 * ResponseActionType on each call.
 */
package com.bea.alsb.stages.routing.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionResponseFactory;
import com.bea.alsb.stages.routing.ui.entities.ResponseActionActivity;
import com.bea.alsb.stages.routing.ui.model.RoutingResponseBranchNode;
import com.bea.alsb.stages.routing.ui.source.RoutingResponseSourceNode;
import com.bea.alsb.stages.routing.ui.types.ResponseActionType;

public class RoutingResponseFactory extends StageActionResponseFactory
{
  @Override
  public Class<? extends IDefaultGraphNode> getNodeModelClass()
  {
    // Casting through the raw Class type turns the literal into the bounded wildcard type with an
    // unchecked cast, so the compiler does not check that RoutingResponseBranchNode implements
    // IDefaultGraphNode.
    return (Class<? extends IDefaultGraphNode>) (Class) RoutingResponseBranchNode.class;
  }

  @Override
  public POType getPOType()
  {
    return new ResponseActionType();
  }

  @Override
  public Class<? extends POType> getPOTypeClass()
  {
    return ResponseActionType.class;
  }

  @Override
  public Class<? extends IProcessModelObject> getProcessModelClass()
  {
    return ResponseActionActivity.class;
  }

  /**
   * Returns the SourceNode associated with this element/stage.
   * @return the SourceNode
   */
  @Override
  public Class<? extends ISourceNode> getSourceNodeClass()
  {
    return RoutingResponseSourceNode.class;
  }
}
