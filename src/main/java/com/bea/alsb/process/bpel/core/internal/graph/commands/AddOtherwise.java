/*
 * Adds the otherwise branch to the switch under the mouse. The command is enabled only when that
 * switch has no otherwise yet.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

import com.bea.alsb.process.bpel.core.design.activities.ISwitch;
import com.bea.alsb.process.bpel.core.design.activities.bpelswitch.IOtherwise;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;

public class AddOtherwise extends SwitchAction {

  public AddOtherwise(BPELGraphModel model) {
    super(model, "addOtherwise", null);
  }

  public void refresh() {
    // The parent refresh finds the switch and sets enabled first. This override can only turn the
    // command off when an otherwise already exists.
    super.refresh();
    ISwitch switchEntity = getSwitch();
    if (switchEntity != null) {
      boolean flag = switchEntity.getOtherwise() == null;
      setEnabled(flag);
    }
  }

  public void undoablePerform() {
    ISwitch switchObj = getSwitch();
    // The otherwise check is repeated here, so the action adds nothing when an otherwise already
    // exists, even if refresh has not run since one was added.
    if (switchObj != null && switchObj.getOtherwise() == null) {
      IOtherwise otherwise = switchObj.addOtherwise();
      if (otherwise != null) {
        getGraphModel().setNewProcessObject(otherwise);
      }
    }
  }

}
