/*
 * Base for commands that act on event handlers. refresh finds the nearest event-handlers node at
 * or above the object under the mouse, keeps its model, and enables the command only when one is
 * found. Subclasses read the kept model through getEventHandlers.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

import com.bea.alsb.process.bpel.core.design.handler.IEventHandlers;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.Undoable;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.EventHandlersGraphNode;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;

public abstract class EventHandlerAction extends Undoable {

  /**
   * The model from the last refresh, null when none was found or refresh has not run.
   */
  protected IEventHandlers eventHandlersObject;

  protected EventHandlerAction(IGraphModel model, String name, String description) {
    super(model, name, description);
  }

  protected IEventHandlers getEventHandlers() {
    return eventHandlersObject;
  }

  public void refresh() {
    // Cleared first so that a model from an earlier refresh is not kept when the mouse has moved
    // off it.
    eventHandlersObject = null;
    Object mouseObject = model.getUnderMouseCursor();
    while (mouseObject != null) {
      if (mouseObject instanceof EventHandlersGraphNode) {
        EventHandlersGraphNode ehgn = ((EventHandlersGraphNode) mouseObject);
        eventHandlersObject = (IEventHandlers)ehgn.getModel();
        break;
      }
      // Every non-matching object on the chain must be an IGraphObject, or this cast throws.
      mouseObject = ((IGraphObject) mouseObject).getParent();
    }
    setEnabled(eventHandlersObject != null);
  }
  
}
