package com.bea.alsb.stages.routing.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IndicatorActionBranchNode;

/*
 * abstract class used by RoutingCaseNode and RoutingDefaultCaseNode. It creates the branch
 * nodes with indicators to model the routing table case/default cases
 */
abstract public class RoutingTableBranchNode extends IndicatorActionBranchNode
{

  public RoutingTableBranchNode(final AbstractGraphObject element,
                                final INodeManager nodeManager,
                                final IProcessModelObject obj)
  {
    super(element, nodeManager, obj);
  }

  @Override
  public boolean canInsertChild(IGraphObject dropElement, IProcessModelObject obj)
  {
      // Always refuses, so nothing can be dropped straight into a case or otherwise branch. A
      // subclass has to override this to allow drops.
      return false;
  }
}
