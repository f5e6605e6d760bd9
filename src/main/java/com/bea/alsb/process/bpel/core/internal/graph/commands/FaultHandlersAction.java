/*
 * Base for commands that act on fault handlers. refresh finds the nearest fault-handlers node at
 * or above the object under the mouse, keeps its model, and enables the command only when one is
 * found. Subclasses read the kept model through getFaultHandlers.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

import com.bea.alsb.process.bpel.core.internal.graph.menuactions.Undoable;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.FaultHandlersGraphNode;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;

public abstract class FaultHandlersAction extends Undoable {
	/**
	 * The model from the last refresh, null when none was found or refresh has not run.
	 */
	protected IFaultHandlers faultHandlersObject;

	protected FaultHandlersAction(IGraphModel model, String name,
			String description) {
		super(model, name, description);
	}

	protected IFaultHandlers getFaultHandlers() {
		return faultHandlersObject;
	}

	public void refresh() {
		Object mouseObject = model.getUnderMouseCursor();
		// Cleared before the walk so a miss leaves null and not the earlier model.
		faultHandlersObject = null;
		while (mouseObject != null) {
			if (mouseObject instanceof FaultHandlersGraphNode) {
				FaultHandlersGraphNode ehgn = ((FaultHandlersGraphNode) mouseObject);
				faultHandlersObject = (IFaultHandlers) ehgn.getModel();
				break;
			}
			// Every non-matching object on the chain must be an IGraphObject, or this cast throws.
			mouseObject = ((IGraphObject) mouseObject).getParent();
		}
		setEnabled(faultHandlersObject != null);
	}

}
