/*
 * Entity group node built on an ICompensationHandler model. It passes both the insertion check and
 * the insertion of children to AssignUtils, the same calls that branch nodes make.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.handler.ICompensationHandler;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.AssignUtils;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class CompensationHandlerGraphNode extends BPELEntityGroupGraphNode {

  public CompensationHandlerGraphNode(AbstractGraphObject source, INodeManager nodeManager,
      ICompensationHandler modelRoot) {
    super(source, nodeManager, modelRoot);
  }

  /**
   * Passes this node and the unchanged arguments to AssignUtils, so the insertion rules live
   * there.
   */
  public boolean canInsertChild(IGraphObject previous, IProcessModelObject child) {
    return AssignUtils.canInsertChild(this, previous, child);
  }

  public void insertChild(IGraphObject previous, IProcessModelObject child) {
    AssignUtils.insertChild(this, previous, child);
  }
}
