package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;

import java.awt.Dimension;
import java.awt.Point;

/**
 *  Handles moveable node children. Adds the IExpandedGraphNode behavior which indicates
 *  that the graph node can not be collapsed.
 */
public abstract class ActionBranchNode extends EntityGroupGraphNode implements IGraphScope.IExpandedGraphNode {

	public ActionBranchNode(AbstractGraphObject graphContext, INodeManager nodeManager, IProcessModelObject node) {
		super(graphContext, nodeManager, node);
		// Always uses the expanded layout, because this node is an IExpandedGraphNode and is never
		// shown collapsed.
		setLayout(getExpandedLayout());
	}

	/**
	 * Inserts a child node into the node.
	 */
	public void insertChild(IGraphObject context, IProcessModelObject node) {
		IProcessModelObject contextNode = null;
		if (context != null && (contextNode = (IProcessModelObject) context.getModel()) != null) {
			IProcessModelObject owner = getModel();
			// A drop on this node's own entity model passes no context entity. Any other context
			// model is cast to IEntity and used as the insertion point.
			if (contextNode != owner || !(owner instanceof IEntity)) {
				insertEntity((IEntity) contextNode, (IEntity) node);
				return;
			}
		}
		insertEntity(null, (IEntity) node);
		return;
	}

	/**
	 * @return the IEntity that this node represents.
	 */
	public IEntity getChildActivity() {
		return (IEntity) mProcess;
	}

	public void resize(Dimension delta) {
		// Shifts the output decoration by the same delta before resizing, so (100,40) with delta
		// (20,10) moves to (120,50).
		Point location = output.getDecoration().getLocation();
		output.getDecoration().setLocation(new Point(location.x + delta.width, location.y + delta.height));
		super.resize(delta);
	}
}
