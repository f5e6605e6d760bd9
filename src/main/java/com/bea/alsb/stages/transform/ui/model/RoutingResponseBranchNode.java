/*
 * Response-side routing branch that adds nothing to RoutingBranchNode and uses the same insertion
 * rule.
 */
package com.bea.alsb.stages.transform.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class RoutingResponseBranchNode extends RoutingBranchNode {

  public RoutingResponseBranchNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject entity) {
    super(parent, nodeManager, entity);
  }

}
