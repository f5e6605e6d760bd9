/*
 * Graph node for a delete action that adds nothing to AssignExtensionGraphNode and only passes the
 * model, node manager and process on.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class DeleteActionGraphNode extends AssignExtensionGraphNode {
	public DeleteActionGraphNode(AbstractGraphObject model,
			INodeManager nodeManager, IProcessModelObject process) {
		super(model, nodeManager, process);
	} 
}
