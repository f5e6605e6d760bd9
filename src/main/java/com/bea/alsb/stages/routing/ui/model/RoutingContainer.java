/*
 * Graph node for the plain routing action. It takes all its behaviour from
 * RequestResponseGraphNode, is tagged with IStageAction, and passes its constructor arguments
 * straight to the superclass.
 */
package com.bea.alsb.stages.routing.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.messageflow.core.model.IStageAction;
import com.bea.alsb.process.messageflow.core.model.RequestResponseGraphNode;

public class RoutingContainer extends RequestResponseGraphNode implements IStageAction
{
  public RoutingContainer(final AbstractGraphObject element,
                          final INodeManager nodeManager,
                          final IProcessModelObject obj)
  {
    super(element, nodeManager, obj);
  }
}
