/*
 * Adds an otherwise branch to the switch that refresh found and gives it to the graph model as the
 * new process object; when no switch was found it does nothing.
 */
package com.bea.alsb.process.messageflow.core.internal.graph.commands;

import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.messageflow.core.design.entities.IOtherwise;
import com.bea.alsb.process.messageflow.core.design.entities.ISwitch;

public class AddDefault extends SwitchAction {

	public AddDefault(IGraphModel model) {
		super(model, "addDefault", null);
	}

	@Override
	public void undoablePerform() {
		ISwitch sw = getSwitch();
		if (sw != null) {
			IOtherwise ow = sw.addOtherwise();
			getGraphModel().setNewProcessObject(ow);
		}
	}
}
