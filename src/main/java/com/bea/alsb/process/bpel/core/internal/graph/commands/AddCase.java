/*
 * Adds a case to the switch that SwitchAction.refresh found under the mouse, then records the new
 * case as the graph model's newly created process object.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

import com.bea.alsb.process.bpel.core.design.activities.ISwitch;
import com.bea.alsb.process.bpel.core.design.activities.bpelswitch.ICase;
import com.bea.alsb.process.common.core.graph.IGraphModel;

public class AddCase extends SwitchAction {

  public AddCase(IGraphModel model) {
    super(model, "addCase", null);
  }

  public void undoablePerform() {
    ISwitch switchObj = getSwitch();
    // The switch is null when refresh found no switch node on the parent chain, and then nothing
    // is added.
    if (switchObj != null) {
      ICase caseActivity = switchObj.addCaseNode();
      getGraphModel().setNewProcessObject(caseActivity);
    }
  }

}
