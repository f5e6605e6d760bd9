/*
 * Base for commands that act on a pick. refresh finds the nearest pick node at or above the object
 * under the mouse, keeps its model, and enables the command only when one is found.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

import com.bea.alsb.process.bpel.core.design.activities.pick.IPick;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.Undoable;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.PickGraphNode;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;

public abstract class PickAction extends Undoable {

	/**
	 * The pick model from the last refresh, null when none was found.
	 */
	protected IPick pickObject;

	protected PickAction(IGraphModel model, String name, String description) {
		super(model, name, description);
	}

	protected IPick getPick() {
		return pickObject;
	}

	public void refresh() {
		Object mouseObject = model.getUnderMouseCursor();
		// Cleared before the walk so that a miss leaves null.
		pickObject = null;
		while (mouseObject != null) {
			if (mouseObject instanceof PickGraphNode) {
				PickGraphNode pgn = ((PickGraphNode) mouseObject);
				pickObject = (IPick) pgn.getModel();
				break;
			}
			// Every non-matching object on the chain must be an IGraphObject, or this cast throws.
			mouseObject = ((IGraphObject) mouseObject).getParent();
		}
		setEnabled(pickObject != null);
	}
}
