/*
 * Graph node for a throw activity that takes all of its behaviour from BPELDefaultGraphNode, only
 * passing on the graph object, node manager and model object.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.internal.graph.core.BPELDefaultGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class ThrowGraphNode extends BPELDefaultGraphNode {
	public ThrowGraphNode(AbstractGraphObject diagramChild, INodeManager manager, IProcessModelObject process) {
		super(diagramChild, manager, process);
	}
}
