/*
 * Adds a catch-all to the fault handlers found under the mouse by FaultHandlersAction.refresh,
 * then records it as the graph model's new process object.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatchAll;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.graph.IGraphModel;

public class AddCatchAll extends FaultHandlersAction {

	public AddCatchAll(IGraphModel model) {
		super(model, "addCatch", null);
	}


	public void undoablePerform() {
		IFaultHandlers faultHandlers = getFaultHandlers();
		if (faultHandlers != null) {

			// The cast expects addCatchAll to return an IBPELCatchAll; any other result throws
			// ClassCastException.
			IBPELCatchAll catchAllEntity = (IBPELCatchAll) faultHandlers.addCatchAll();
			getGraphModel().setNewProcessObject(catchAllEntity);
		}
	}
}
