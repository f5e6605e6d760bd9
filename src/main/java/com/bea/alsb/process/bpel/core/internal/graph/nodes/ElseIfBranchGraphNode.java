/*
 * Graph node for an else-if branch whose indicator node, when selected, makes this branch the
 * current branch of the enclosing IfGraphNode.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.graph.NodeManager;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class ElseIfBranchGraphNode extends IfBranchBaseGraphNode {
	public ElseIfBranchGraphNode(AbstractGraphObject model, INodeManager nodeManager, IProcessModelObject process) {
		super(model, nodeManager, process);
	}

	@Override
	protected IndicatorNode createIndicatorNode() {		
		return (this.new ElseIfBranchIndicatorNode(getGraphModel(), this, this.nodeManager));
	}
	
	public class ElseIfBranchIndicatorNode extends BranchGraphNode.BranchIndicatorNode {
		public ElseIfBranchIndicatorNode(IGraphModel model, AbstractGraphObject image,
				INodeManager nodeManager) {
			// The superclass receives the shared manager from NodeManager.get().
			super(model, image, NodeManager.get());
		}

		@Override
		public void setSelection(boolean selection) {
			super.setSelection(selection);
			// Once the superclass has applied the selection, setCurrentBranch is called whether
			// selection is true or false, provided the parent exists and the grandparent is an
			// IfGraphNode.
			if ((this.getParent() != null))
				if (((this.getParent().getParent() instanceof IfGraphNode))) {
					((IfGraphNode) this.getParent().getParent()).setCurrentBranch(this);
				}
		}
	}
}
