/*
 * Toggles the collapsed state of the single selected group node. refresh enables it only for a
 * group node whose model is ICollapsable, labelling it expand when the node is collapsed and
 * collapse otherwise. undoablePerform flips the state through setCollapsed.
 */
package com.bea.alsb.process.messageflow.core.internal.graph.menuactions;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.menuactions.MenuActionMessages;

public class ExpandCollapse extends Undoable {

	public ExpandCollapse(GraphModel model) {
		// expand is only the initial label key; refresh swaps it to match the node's state.
		super(model, "expand", null);
	}

	private GroupGraphNode getGroupGraphNode() {
		// Yields null unless exactly one node is selected and it is a GroupGraphNode.
		IDefaultGraphNode node = getSingleSelectedDefaultGraphNode();
		if (node instanceof GroupGraphNode) {
			return (GroupGraphNode)node;
		}
		else {
			return null;
		}
	}
	
	@Override
	public void refresh() {
		GroupGraphNode ggn = getGroupGraphNode();
		if (ggn != null) {
			IProcessModelObject pm = ggn.getModel();
			if (pm != null && pm instanceof ICollapsable) {
				if (ggn.isCollapsed()) {
					setLabel(MenuActionMessages.getString("expand"));
				}
				else {
					setLabel(MenuActionMessages.getString("collapse"));
				}
				setEnabled(true);
			}
			else {
				setEnabled(false);
			}
		}
		else {
			setEnabled(false);
		}
	}

	public void undoablePerform() {
		GroupGraphNode ggn = getGroupGraphNode();
		if (ggn != null) {
			// Reads the current state at perform time, so the toggle matches what refresh last
			// labelled only if the node has not changed in between.
			if (ggn.isCollapsed()) ggn.setCollapsed(false);
			else ggn.setCollapsed(true);
		}
	}
}
