package com.bea.alsb.stages.routing.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.routing.ui.entities.DynamicRoutingActivity;
import com.bea.alsb.stages.routing.ui.model.DynamicRoutingContainer;
import com.bea.alsb.stages.routing.ui.source.DynamicRoutingSourceNode;
import com.bea.alsb.stages.routing.ui.types.DynamicRoutingType;

/**
 * Ties the dynamic routing action's graph node, type, model object and source node together. All
 * five returns must describe the same action.
 */
public class DynamicRoutingFactory extends StageActionFactory
{
  /**
   * Returns the NodeModel of this stage/action.
   * @return the NodeModel of this stage/action
   */
  @Override
  public Class<? extends IDefaultGraphNode> getNodeModelClass()
  {
    // The raw Class cast skips the compile-time subtype check. A container that is not an
    // IDefaultGraphNode would fail only when the class is used.
    return (Class<? extends IDefaultGraphNode>) (Class) DynamicRoutingContainer.class;
  }

  @Override
  public POType getPOType()
  {
    // Builds a new type object on each call. Keep it matching getPOTypeClass.
    return new DynamicRoutingType();
  }

  @Override
  public Class<? extends POType> getPOTypeClass()
  {
    return DynamicRoutingType.class;
  }

  /**
   * Returns the IProcessModelObject associated with this element/stage
   * @return the IProcessModelObject
   */
  @Override
  public Class<? extends IProcessModelObject> getProcessModelClass()
  {
    return DynamicRoutingActivity.class;
  }

  /**
   * Returns the SourceNode associated with this element/stage.
   * @return the SourceNode
   */
  @Override
  public Class<? extends ISourceNode> getSourceNodeClass()
  {
    return DynamicRoutingSourceNode.class;
  }
}
