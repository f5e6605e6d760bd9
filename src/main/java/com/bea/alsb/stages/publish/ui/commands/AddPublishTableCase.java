/*
 * Graph command that adds a new case to a publish table. switchObject, inherited from
 * SwitchAction, is asked for a case through addCaseNode, and the returned case becomes the graph
 * model's new process object.
 */
package com.bea.alsb.stages.publish.ui.commands;

import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.messageflow.core.design.entities.ICase;
import com.bea.alsb.process.messageflow.core.internal.graph.commands.SwitchAction;

public class AddPublishTableCase extends SwitchAction {

	public AddPublishTableCase(GraphModel graphModel) {
		super(graphModel, "addPublishTableCase", null);
	}


	@Override
	public void undoablePerform() {
        // With no switch object the command does nothing.
        if (switchObject != null) {
            ICase iCase = switchObject.addCaseNode();
            getGraphModel().setNewProcessObject(iCase);
        }
	}

}
