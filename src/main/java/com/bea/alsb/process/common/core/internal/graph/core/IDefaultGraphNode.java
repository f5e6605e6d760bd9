package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.graph.IGraphText;
import com.bea.alsb.process.common.core.graph.IPortComposite;

/**
 * Encapsulates the basic abilities of GraphNode.
 */
public interface IDefaultGraphNode extends IMutableGraphObject, IPortComposite, IProcessModelObjectListener {
	public IGraphText getGraphText();

	/**
	 * Should clean-up all resources and references.
	 */
	public void cleanup();

}
