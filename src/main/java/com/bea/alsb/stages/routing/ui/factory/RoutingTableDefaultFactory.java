package com.bea.alsb.stages.routing.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionDefaultFactory;
import com.bea.alsb.stages.routing.ui.entities.RoutingTableOtherwise;
import com.bea.alsb.stages.routing.ui.model.RoutingDefaultCaseNode;
import com.bea.alsb.stages.routing.ui.source.RoutingTableOtherwiseSourceNode;
import com.bea.alsb.stages.routing.ui.types.RoutingTableOtherwiseType;

/**
 * Factory for the routing table "otherwise" branch. RoutingTableContainer allows at most one
 * RoutingTableOtherwise, so this factory's activity class is the one that is counted.
 */
public class RoutingTableDefaultFactory extends StageActionDefaultFactory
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
    return (Class<? extends IDefaultGraphNode>) (Class) RoutingDefaultCaseNode.class;
  }

  @Override
  public POType getPOType()
  {
    // Builds a new type object on each call. Keep it matching getPOTypeClass.
    return new RoutingTableOtherwiseType();
  }

  @Override
  public Class<? extends POType> getPOTypeClass()
  {
    return RoutingTableOtherwiseType.class;
  }

  /**
   * Returns the IProcessModelObject associated with this element/stage
   * @return the IProcessModelObject
   */
  @Override
  public Class<? extends IProcessModelObject> getProcessModelClass()
  {
    return RoutingTableOtherwise.class;
  }

  /**
   * Returns the SourceNode associated with this element/stage.
   * @return the SourceNode
   */
  @Override
  public Class<? extends ISourceNode> getSourceNodeClass()
  {
    return RoutingTableOtherwiseSourceNode.class;
  }
}
