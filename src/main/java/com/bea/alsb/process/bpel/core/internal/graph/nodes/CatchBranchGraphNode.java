/*
 * Catch branch node that keeps all the behaviour of CatchBranchBaseGraphNode except its indicator,
 * for which it declares its own inner class.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class CatchBranchGraphNode extends CatchBranchBaseGraphNode {

  public CatchBranchGraphNode(AbstractGraphObject source, INodeManager nodeManager,
      IProcessModelObject model) {
    super(source, nodeManager, model);
  }

  /**
   * Returns this class's inner CatchAllBranchIndicatorNode, a plain BranchIndicatorNode subclass,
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
