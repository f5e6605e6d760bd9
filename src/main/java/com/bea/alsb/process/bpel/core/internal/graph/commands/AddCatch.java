/*
 * Adds a catch to the fault handlers found under the mouse by FaultHandlersAction.refresh, then
 * records it as the graph model's new process object.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.graph.IGraphModel;

public class AddCatch extends FaultHandlersAction {
	public AddCatch(IGraphModel model) {
		super(model, "addCatch", null);
	}

	public void undoablePerform() {
		IFaultHandlers faultHandlers = getFaultHandlers();
		// The fault handlers are null when refresh found no fault-handlers node on the parent
		// chain.
		if (faultHandlers != null) {

			IBPELCatch catchEntity = (IBPELCatch) faultHandlers.addCatch();
			getGraphModel().setNewProcessObject(catchEntity);
		}
	}
}
