/*
 * Graph node for an assign action that adds nothing to AssignExtensionGraphNode, so its breakpoint
 * decoration and breakpoint toggling both act on its model's parent.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class AssignActionGraphNode extends AssignExtensionGraphNode {

  public AssignActionGraphNode(AbstractGraphObject graphObject, INodeManager nodeManager,
      IProcessModelObject pmObj) {
    super(graphObject, nodeManager, pmObj);
  }
}
