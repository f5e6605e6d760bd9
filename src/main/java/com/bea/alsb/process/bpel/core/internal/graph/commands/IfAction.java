/*
 * Base for commands that act on an If activity. refresh finds the nearest If node at or above the
 * object under the mouse, keeps its model, and enables the command only when one is found.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

import com.bea.alsb.process.bpel.core.design.activities.IIf;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.Undoable;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.IfGraphNode;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;

public abstract class IfAction extends Undoable {

  /**
   * The If model from the last refresh, null when none was found.
   */
  protected IIf mIfObject;

  protected IfAction(IGraphModel model, String name, String description) {
    super(model, name, description);
  }

  protected IIf getIf() {
    return mIfObject;
  }

  public void refresh() {
    // Cleared first so that a miss does not leave the If from an earlier refresh.
    mIfObject = null;
    Object mouseObject = model.getUnderMouseCursor();
    while (mouseObject != null) {
      if (mouseObject instanceof IfGraphNode) {
        IfGraphNode pgn = ((IfGraphNode) mouseObject);
        mIfObject = (IIf) pgn.getModel();
        break;
      }
      // Every non-matching object on the chain must be an IGraphObject, or this cast throws.
      mouseObject = ((IGraphObject) mouseObject).getParent();
    }
    setEnabled(mIfObject != null);
  }

}
