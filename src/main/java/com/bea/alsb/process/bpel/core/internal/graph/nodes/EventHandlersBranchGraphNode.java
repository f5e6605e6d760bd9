/*
 * Graph node for an event-handlers branch that inherits all behaviour from BranchGraphNode and
 * only forwards the model, node manager and process to it.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

/**
 * Graph Node for the Event Handlers
 */
public class EventHandlersBranchGraphNode extends BranchGraphNode {
	public EventHandlersBranchGraphNode(AbstractGraphObject model, INodeManager nodeManager, IProcessModelObject process) {
		super(model, nodeManager, process);
    }
}
