/*
 * Branch node for the response side of a routing action. It keeps the indicator behaviour of
 * IndicatorActionBranchNode and only changes which children may be dropped into it.
 */
package com.bea.alsb.stages.routing.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IndicatorActionBranchNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;

public class RoutingResponseBranchNode extends IndicatorActionBranchNode
{
  public RoutingResponseBranchNode(final AbstractGraphObject element,
                                   final INodeManager nodeManager,
                                   final IProcessModelObject obj)
  {
    super(element, nodeManager, obj);
  }

  /**
   * Checks whether the given child can be inserted into this branch.
   */
  @Override
  public boolean canInsertChild(IGraphObject dropElement, IProcessModelObject obj)
  {
      // The dropped graph object is ignored. The decision rests only on mProcess, the inherited
      // model object of this branch, and the object being inserted, both handed to
      // StageActionSourceNodeUtils.
      return StageActionSourceNodeUtils.canInsertChild(mProcess, obj);
  }
}
