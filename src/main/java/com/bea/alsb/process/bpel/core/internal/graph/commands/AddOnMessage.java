/*
 * Adds an onMessage to the pick found under the mouse by PickAction.refresh, then records it as
 * the graph model's new process object.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

import com.bea.alsb.process.bpel.core.design.activities.pick.IOnMessage;
import com.bea.alsb.process.bpel.core.design.activities.pick.IPick;
import com.bea.alsb.process.common.core.graph.IGraphModel;

public class AddOnMessage extends PickAction {
	public AddOnMessage(IGraphModel model) {
		super(model, "addOnMessage", null);
	}

	public void undoablePerform() {
		IPick pickEntity = getPick();
		// Null when refresh found no pick node, and then nothing is added.
		if (pickEntity != null) {

			IOnMessage onMessage = pickEntity.addOnMessage();
			getGraphModel().setNewProcessObject(onMessage);
		}
	}
}
