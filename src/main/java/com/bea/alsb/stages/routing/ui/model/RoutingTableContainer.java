/*
 * Graph node for the routing table action, modelled as a switch whose branches are case and
 * otherwise entities. Its constructor narrows the model object to ISwitch for SwitchGraphNode. Its
 * insert check accepts any number of cases but at most one otherwise.
 */
package com.bea.alsb.stages.routing.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.messageflow.core.design.entities.ISwitch;
import com.bea.alsb.process.messageflow.core.model.IStageAction;
import com.bea.alsb.process.messageflow.core.model.SwitchGraphNode;
import com.bea.alsb.stages.routing.ui.entities.RoutingTableCase;
import com.bea.alsb.stages.routing.ui.entities.RoutingTableOtherwise;

public class RoutingTableContainer extends SwitchGraphNode implements IStageAction
{
  public RoutingTableContainer(final AbstractGraphObject element,
                               final INodeManager nodeManager,
                               final IProcessModelObject obj)
  {
    // The model object must implement ISwitch, or this cast throws ClassCastException before the
    // node exists.
    super(element, nodeManager, (ISwitch)obj);
  }

  /**
   * Only RoutingTableCase and at most one RoutingTableOtherwise are
   * valid children for a RoutingTableContainer.
   */
  @Override
  public boolean canInsertChild(IGraphObject dropElement, IProcessModelObject obj)
  {
      // Case entities are always accepted, whatever is already present.
      if (obj instanceof RoutingTableCase)
      {
        return true;
      }

      // For example, if mProcess already reports one RoutingTableOtherwise child, the count is 1,
      // this test fails, and a second otherwise is refused.
      if ((obj instanceof RoutingTableOtherwise) && (mProcess.getChildCount(RoutingTableOtherwise.class) == 0))
      {
        return true;
      }

      // Any other kind of model object, including null, is refused.
      return false;
  }
}
