package com.bea.alsb.stages.routing.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

/*
 * RoutingDefaultCaseNode represents the model for an "otherwise" case in the
 * routing table action. Because they are switch cases, they use the RoutingTableBranchNode
 * as their parent
 */
public class RoutingDefaultCaseNode extends RoutingTableBranchNode
{

  /**
   * Inherits the refusal of all dropped children, so an otherwise case behaves like a regular case
   * on drops.
   */
  public RoutingDefaultCaseNode(final AbstractGraphObject element,
                                final INodeManager nodeManager,
                                final IProcessModelObject obj)
  {
    super(element, nodeManager, obj);
  }
}
