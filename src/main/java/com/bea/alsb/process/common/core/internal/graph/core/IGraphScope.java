package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.design.IProcessModelObject;

import java.util.Map;

/**
 *  Allows for expanding/collapsing and resetting the visible nodes of a graph.
 *
 */
public interface IGraphScope {
	/**
	 * Expands selected nodes in the graph by showing structured information.
	 *
	 * @param includeChildren if true recursively includes children.
	 */
	public void open(boolean includeChildren, Map<? extends IProcessModelObject, ? extends IMutableGraphObject> selectedNodes);

	/**
	 * Collapses the nodes selected nodes in the graph.
	 *
	 * @param includeChildren if true recursively includes children.
	 * @param topCaller If part of a close all then this is the node which issued the close.
	 */
	public void close(boolean includeChildren, boolean topCaller);

	/**
	 * An interface to indicate that the graph node cannot be collapsed.
	 *
	 */
	public interface IExpandedGraphNode {
	}

}
