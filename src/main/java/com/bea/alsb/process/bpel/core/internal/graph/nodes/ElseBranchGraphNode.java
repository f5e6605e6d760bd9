/*
 * Graph node for the else branch of an if, with its own indicator node. The indicator is an inner
 * instance bound to this branch, and selecting it tells the enclosing IfGraphNode that this branch
 * is now current.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IndicatorActionBranchNode;

public class ElseBranchGraphNode extends IfBranchBaseGraphNode {

	public ElseBranchGraphNode(AbstractGraphObject model,
			INodeManager nodeManager, IProcessModelObject process) {
		super(model, nodeManager, process);
	}
	
	@Override
	protected IndicatorNode createIndicatorNode() {		
		return (this.new ElseBranchIndicatorNode(getGraphModel(), this, this.nodeManager));
	}
	
	public class ElseBranchIndicatorNode extends IndicatorActionBranchNode.ActionBranchIndicatorNode  {
		public ElseBranchIndicatorNode(IGraphModel model, AbstractGraphObject image,
				INodeManager nodeManager) {
			super(model, image, nodeManager);
		}

		@Override
		public void setSelection(boolean selection) {
			super.setSelection(selection);
			// The superclass applies the selection first. The if node is expected two levels up,
			// and nothing more happens when the parent is null or the grandparent is not an
			// IfGraphNode. setCurrentBranch runs for both true and false selection.
			if ((this.getParent() != null))
				if (((this.getParent().getParent() instanceof IfGraphNode))) {
					((IfGraphNode) this.getParent().getParent()).setCurrentBranch(this);
				}
		}

	}
}
