/*
 * Branch node for an else-if of an if activity. It differs from its base only in its indicator
 * node, which tells the enclosing if node which branch was selected and shows a tooltip taken from
 * the branch's document or labels.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.common.IHasBranchDocument;
import com.bea.alsb.process.bpel.core.design.common.IHasBranchIndicatorLabel;
import com.bea.alsb.process.bpel.core.graph.NodeManager;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;

public class IfBranchGraphNode extends IfBranchBaseGraphNode {

	public IfBranchGraphNode(AbstractGraphObject parent,
			INodeManager nodeManager, IProcessModelObject process) {
		super(parent, nodeManager, process);
	}

	@Override
	protected GroupGraphNode.IndicatorNode createIndicatorNode() {
		return new ElseIfBranchIndicatorNode( getGraphModel(), this, nodeManager );
	}
	
	public class ElseIfBranchIndicatorNode extends BranchIndicatorNode {

		public ElseIfBranchIndicatorNode(IGraphModel parent,
				AbstractGraphObject label, INodeManager nodeManager) {
			// The nodeManager argument is not passed on; the indicator uses NodeManager.get()
			// instead.
			super(parent, label, NodeManager.get());
		}

		@Override
		public void setSelection( boolean select ) {
			super.setSelection(select);
			
			// The indicator becomes the current branch only when its grandparent is an if node.
			if ( null != getParent() && getParent().getParent() instanceof IfGraphNode ) {
				IfGraphNode ifGraphNode = (IfGraphNode)getParent().getParent();
				ifGraphNode.setCurrentBranch( this );
			}
		}
		
		@Override
		public String getToolTipText() {
			String label = null;
			
			if ( mProcess instanceof IHasBranchDocument ) {
				label = ((IHasBranchDocument)mProcess).getBranchDocument();
			}
			
			// Fallback order: the branch document, then the indicator label when the document is
			// null or empty, then the model type's label when the result is still null.
			if ( null == label || 0 == label.length() ) {
				if ( mProcess instanceof IHasBranchIndicatorLabel ) 
					label = ((IHasBranchIndicatorLabel)mProcess).getIndicatorBranchLabel();
			}		
			
			if ( null == label )
				label = mProcess.getPOType().getLabel();
			
			return label;
		}
	}
}
