/*
 * Adds an onEvent to the event handlers found under the mouse by EventHandlerAction.refresh, then
 * records it as the graph model's new process object.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

import com.bea.alsb.process.bpel.core.design.handler.IEventHandlers;
import com.bea.alsb.process.bpel.core.design.handler.eventhandler.IOnEvent;
import com.bea.alsb.process.common.core.graph.IGraphModel;

public class AddOnEvent extends EventHandlerAction {

	public AddOnEvent(IGraphModel model) {
		super(model, "addOnEvent", null);
	}

	public void undoablePerform() {
		IEventHandlers eventHandlers = getEventHandlers();
		// Null when refresh found no event-handlers node, and then nothing is added.
		if (eventHandlers != null) {
			IOnEvent event = eventHandlers.addOnEvent();
			getGraphModel().setNewProcessObject(event);
		}
	}
}
