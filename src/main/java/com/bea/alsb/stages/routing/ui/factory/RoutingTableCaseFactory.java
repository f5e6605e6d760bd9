package com.bea.alsb.stages.routing.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionCaseFactory;
import com.bea.alsb.stages.routing.ui.entities.RoutingTableCase;
import com.bea.alsb.stages.routing.ui.model.RoutingCaseNode;
import com.bea.alsb.stages.routing.ui.source.RoutingTableCaseSourceNode;
import com.bea.alsb.stages.routing.ui.types.RoutingTableCaseType;

/**
 * Factory for a single routing table "case" branch. RoutingCaseNode's tooltip casts the source
 * node to RoutingTableCaseSourceNode, so this pairing must stay.
 */
public class RoutingTableCaseFactory extends StageActionCaseFactory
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
    return (Class<? extends IDefaultGraphNode>) (Class) RoutingCaseNode.class;
  }

  @Override
  public POType getPOType()
  {
    // Builds a new type object on each call. Keep it matching getPOTypeClass.
    return new RoutingTableCaseType();
  }

  @Override
  public Class<? extends POType> getPOTypeClass()
  {
    return RoutingTableCaseType.class;
  }

  /**
   * Returns the IProcessModelObject associated with this element/stage
   * @return the IProcessModelObject
   */
  @Override
  public Class<? extends IProcessModelObject> getProcessModelClass()
  {
    return RoutingTableCase.class;
  }

  /**
   * Returns the SourceNode associated with this element/stage.
   * @return the SourceNode
   */
  @Override
  public Class<? extends ISourceNode> getSourceNodeClass()
  {
    return RoutingTableCaseSourceNode.class;
  }
}
