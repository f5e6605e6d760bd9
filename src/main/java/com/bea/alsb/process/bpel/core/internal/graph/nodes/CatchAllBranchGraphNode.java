/*
 * Catch-all branch node that keeps the sequence listening and reply completion of
 * CatchBranchBaseGraphNode and changes only the type of indicator node it creates.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class CatchAllBranchGraphNode extends CatchBranchBaseGraphNode {

  public CatchAllBranchGraphNode(AbstractGraphObject graphObject, INodeManager nodeManager,
      IProcessModelObject model) {
    super(graphObject, nodeManager, model);
  }

  /**
   * Returns this class's own indicator subclass, which adds nothing to BranchIndicatorNode,
   * instead of the base's CatchBranchIndicatorNode.
   */
  @Override
  protected IndicatorNode createIndicatorNode() {
    return new CatchAllBranchIndicatorNode(getGraphModel(), this, nodeManager);
  }

  public class CatchAllBranchIndicatorNode extends BranchIndicatorNode {

    public CatchAllBranchIndicatorNode(IGraphModel graphModel, AbstractGraphObject graphObject,
        INodeManager nodeManager) {
      super(graphModel, graphObject, nodeManager);
    }
  }
}
