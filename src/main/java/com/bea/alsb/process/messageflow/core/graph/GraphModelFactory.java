/*
 * Static helper that creates a new GraphModel bound to the given node manager on every call.
 */
package com.bea.alsb.process.messageflow.core.graph;

import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;

public class GraphModelFactory {

	public static IGraphModel newGraphModel(INodeManager nodeManager) { 
		return new GraphModel(nodeManager);
	}
}
