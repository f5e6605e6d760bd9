/*
 * Graph node for a receive activity; it adds no behaviour to BPELDefaultGraphNode and only
 * forwards the graph object, node manager and model.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.internal.graph.core.BPELDefaultGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class ReceiveGraphNode extends BPELDefaultGraphNode 
{
	public ReceiveGraphNode(
			AbstractGraphObject graphObject, 
			INodeManager nodeManager,
			IProcessModelObject processModel) 
	{
		super(graphObject, nodeManager, processModel);
	}
}
