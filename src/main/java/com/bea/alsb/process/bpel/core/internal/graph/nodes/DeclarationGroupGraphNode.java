/*
 * Abstract group node that holds one row of declaration items and refuses all inserted children,
 * so paste and drag-and-drop add nothing. When links are built it only adds each child node to the
 * object list and creates no links. Its expanded layout runs the standard group layout and then
 * left-aligns the items.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.common.core.internal.graph.layout.IGraphObjectLayout;

import java.awt.Dimension;
import java.util.List;

/**
 * Declaration group graph node, containing a single row of declaration items.
 */
public abstract class DeclarationGroupGraphNode extends BPELGroupGraphNode {

	public DeclarationGroupGraphNode(AbstractGraphObject model,
			INodeManager nodeManager, IProcessModelObject process) {
		super(model, nodeManager, process);
	}

	public boolean canInsertChild(IGraphObject graphNode, IProcessModelObject pmo) {
		// this group node does not allow copy/paste, DnD etc.
		return false;
	}

	public void insertChild(IGraphObject graphNode,
			IProcessModelObject childProcessObject) {
		// this group node does not allow copy/paste, DnD etc.
	}

	@Override
	protected void createLinks(List<IMutableGraphObject> graphObjects,
			List<IGraphLink> graphLinks) {
		// Every child node is cast to DeclarationItemGraphNode, so any other node type here throws
		// ClassCastException. Items are added in list order and no GraphLink is created, so the
		// row has no connectors between items.
		if (mNodes != null) {
			for (int i = 0; i < mNodes.size(); i++) {
				DeclarationItemGraphNode activityGraphNode = (DeclarationItemGraphNode) mNodes
						.get(i);
				graphObjects.add(activityGraphNode);
			}
		}
	}

	@Override
	protected void postCreateLinks(List<IMutableGraphObject> graphObjects,
			List<IGraphLink> graphLinks) {
		// do nothing
	}

	@Override
	protected List<? extends IProcessModelObject> getProcessModelChildren() {
		// Returns null, so this class itself supplies no list of process-model children.
		return null;
	}
	
	@Override
	protected IGraphObjectLayout getExpandedLayout() {
		return new DeclarationGroupLayout();
	}

	protected class DeclarationGroupLayout extends GroupLayout {

		protected DeclarationGroupLayout() {
			super();
		}

		public Dimension layout(List<? extends IMutableGraphObject> graphObjects, ILayoutContext graphics) {
			super.layout(graphObjects, graphics);
			// alignLeft runs only after the base layout has placed the items, so it works on the
			// positions that call has just set. The returned mSize is whatever the layout left in
			// that field.
			alignLeft();
			return mSize;
		}
	}
}
