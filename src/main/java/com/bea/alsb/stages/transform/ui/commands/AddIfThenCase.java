/*
 * Graph command that adds one more case to the current switch object and then records that new
 * case as the graph model's newly created process object.
 */
package com.bea.alsb.stages.transform.ui.commands;

import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.messageflow.core.design.entities.ICase;
import com.bea.alsb.process.messageflow.core.internal.graph.commands.SwitchAction;

public class AddIfThenCase extends SwitchAction {
    public AddIfThenCase(GraphModel model) {
        super(model, "addPublishTableCase", null);
    }

    public void undoablePerform() {
        // With no switch object set, the command does nothing and records no new object.
        if (switchObject != null) {
            ICase ic = switchObject.addCaseNode();
            getGraphModel().setNewProcessObject(ic);
        }
    }
}
