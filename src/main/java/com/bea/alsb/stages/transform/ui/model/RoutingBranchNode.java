/*
 * Abstract branch node for routing, extended by RoutingRequestBranchNode and
 * RoutingResponseBranchNode without changes. Unlike IfThenBranchNode, it sets no single-child
 * limit and applies only the shared stage-action insertion rule.
 */
package com.bea.alsb.stages.transform.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IndicatorActionBranchNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;

public abstract class RoutingBranchNode extends IndicatorActionBranchNode {

  public RoutingBranchNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject entity) {
    super(parent, nodeManager, entity);
  }

  /**
   * Only the entity and the inherited mProcess field decide; the childNode argument is ignored.
   */
  @Override
  public boolean canInsertChild(IGraphObject childNode, IProcessModelObject entity) {
    return StageActionSourceNodeUtils.canInsertChild(mProcess, entity);
  }

}
