/*
 * Graph branch for one case of a routing table. It refuses dropped children through
 * RoutingTableBranchNode and replaces the default indicator with one whose tooltip is built from
 * the source tree. That tooltip joins the table's expression, taken from the parent source node,
 * with this case's operator and value.
 */
package com.bea.alsb.stages.routing.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IndicatorActionBranchNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.stages.routing.ui.source.RoutingTableCaseSourceNode;
import com.bea.alsb.stages.routing.ui.source.RoutingTableSourceNode;

/*
 * RoutingCaseNodes are used to model "case" branches. The indicator node
 * provides information about the routing table "case" operation.
 */
public class RoutingCaseNode extends RoutingTableBranchNode
{

  public RoutingCaseNode(final AbstractGraphObject element,
                         final INodeManager nodeManager,
                         final IProcessModelObject obj)
  {
    super(element, nodeManager, obj);
  }

  //Create a case indicator node
  @Override
  protected RoutingCaseIndicatorNode createIndicatorNode()
  {
    // Replaces the base indicator with the case-specific one. It is built on this branch's graph
    // model, with this branch as its graph object, and shares this branch's node manager.
    return new RoutingCaseIndicatorNode(getGraphModel(), this, nodeManager);
  }

  private class RoutingCaseIndicatorNode extends IndicatorActionBranchNode.ActionBranchIndicatorNode
  {

    public RoutingCaseIndicatorNode(IGraphModel model,
                                    AbstractGraphObject gm,
                                    INodeManager nodeManager)
    {
      super(model, gm, nodeManager);
    }

    /**
     * The tooltip is built from the source tree, not from graph state. The indicator's source node
     * is cast to RoutingTableCaseSourceNode and its parent to RoutingTableSourceNode, so any other
     * nesting throws ClassCastException. The parent's expression, the case's operator as an int
     * and the case's value then go to StageActionSourceNodeUtils.getCaseToolTip.
     */
    @Override
    public String getToolTipText()
    {
      //Get the associated RoutingTableCaseSourceNode
      final RoutingTableCaseSourceNode sourceNode = (RoutingTableCaseSourceNode)getModel().getSourceInfo().getSourceNode();

      //Return the tooltip using the associated RoutingTableSourceNode expression
      return StageActionSourceNodeUtils.getCaseToolTip(((RoutingTableSourceNode)sourceNode.getParent()).getElement().getExpression(),
          sourceNode.getElement().getOperator().intValue(),
          sourceNode.getElement().getValue());
    }  
  }

}
