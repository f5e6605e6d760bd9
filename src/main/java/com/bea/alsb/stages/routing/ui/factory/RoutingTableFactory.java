package com.bea.alsb.stages.routing.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.routing.ui.entities.RoutingTableActivity;
import com.bea.alsb.stages.routing.ui.model.RoutingTableContainer;
import com.bea.alsb.stages.routing.ui.source.RoutingTableSourceNode;
import com.bea.alsb.stages.routing.ui.types.RoutingTableType;

/**
 * Factory for the routing table action itself. Its container accepts only the case and otherwise
 * activities built by the two sibling factories.
 */
public class RoutingTableFactory extends StageActionFactory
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
    return (Class<? extends IDefaultGraphNode>) (Class) RoutingTableContainer.class;
  }

  @Override
  public POType getPOType()
  {
    // Builds a new type object on each call. Keep it matching getPOTypeClass.
    return new RoutingTableType();
  }

  @Override
  public Class<? extends POType> getPOTypeClass()
  {
    return RoutingTableType.class;
  }

  /**
   * Returns the IProcessModelObject associated with this element/stage
   * @return the IProcessModelObject
   */
  @Override
  public Class<? extends IProcessModelObject> getProcessModelClass()
  {
    return RoutingTableActivity.class;
  }

  /**
   * Returns the SourceNode associated with this element/stage.
   * @return the SourceNode
   */
  @Override
  public Class<? extends ISourceNode> getSourceNodeClass()
  {
    return RoutingTableSourceNode.class;
  }
}
