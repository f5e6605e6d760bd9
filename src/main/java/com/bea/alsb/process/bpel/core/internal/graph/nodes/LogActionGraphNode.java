package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

/**
 * The graph node for the LOG native binding action in the BEA AssignExtension Activity.
 */

public class LogActionGraphNode extends AssignExtensionGraphNode
{

	// /////////////////////////////////////////////////////////////////////////////
	// //////////////////////////// CLASS METHODS
	// ////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor
	 * 
	 * @param container
	 *            The alsbAppFinder graph container.
	 * @param nodeManager
	 *            The node manager which manages this node.
	 * @param processModelObject
	 *            The the model object of this graph.
	 */
	public LogActionGraphNode(AbstractGraphObject container, INodeManager nodeManager,
			IProcessModelObject processModelObject)
	{
		// Passes all arguments unchanged to AssignExtensionGraphNode. This type adds no behaviour,
		// so drawing and editing come from the superclass.
		super(container, nodeManager, processModelObject);
	}
}
