/*
 * Base for commands that act on a switch. refresh finds the nearest switch node at or above the
 * object under the mouse, keeps its model, and enables the command only when one is found.
 * Subclasses may narrow the enabled state after calling it.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

import com.bea.alsb.process.bpel.core.design.activities.ISwitch;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.Undoable;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.SwitchGraphNode;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;

public abstract class SwitchAction extends Undoable {

  /**
   * The switch model from the last refresh, null when none was found.
   */
  protected ISwitch switchObject;

  protected SwitchAction(IGraphModel model, String name, String description) {
    super(model, name, description);
  }

  protected ISwitch getSwitch() {
    return switchObject;
  }

  public void refresh() {
    Object mouseObject = model.getUnderMouseCursor();
    // Cleared before the walk so that a miss leaves null.
    switchObject = null;
    while (mouseObject != null) {
      if (mouseObject instanceof SwitchGraphNode) {
        SwitchGraphNode pgn = ((SwitchGraphNode) mouseObject);
        switchObject = (ISwitch) pgn.getModel();
        break;
      }
      // Every non-matching object on the chain must be an IGraphObject, or this cast throws.
      mouseObject = ((IGraphObject) mouseObject).getParent();
    }
    setEnabled(switchObject != null);
  }
}
