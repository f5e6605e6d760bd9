/*
 * Abstract branch node shared by IfThenCaseNode and IfThenDefaultNode, which add only their
 * indicator nodes. Its canInsertChild applies an extra limit before the shared stage-action rule:
 * when the branch's backing source node is an IRouteActionParent, that node may hold only one
 * child.
 */
package com.bea.alsb.stages.transform.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IndicatorActionBranchNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IRouteActionParent;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;

public abstract class IfThenBranchNode extends IndicatorActionBranchNode {

  public IfThenBranchNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject entity) {
    super(parent, nodeManager, entity);
  }

  @Override
  public boolean canInsertChild(IGraphObject childNode, IProcessModelObject entity) {
    // The limit is read from the source node behind this branch's model, not from the graph node
    // passed in.
    ISourceNode sourceNode = getModel().getSourceInfo().getSourceNode();

    if (sourceNode instanceof IRouteActionParent) {
      // Example: an IRouteActionParent that already has one child returns false; with zero
      // children the call falls through to the shared rule below.
      if (sourceNode.getChildren().size() > 0) {
        return false; // only single child is allowed
      }
    }

    // For any other source node type the child count is not checked, and only the entity is tested
    // against mProcess.
    return StageActionSourceNodeUtils.canInsertChild(mProcess, entity);
  }

}
