/*
 * Adds an onAlarm to a pick or to event handlers, as chosen by the POType given at construction.
 * refresh walks up from the object under the mouse to the nearest node of the matching kind and
 * keeps its model. undoablePerform then adds the alarm to that model. refresh must run first,
 * because undoablePerform uses only the kept model.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

import com.bea.alsb.process.bpel.core.design.activities.pick.IPick;
import com.bea.alsb.process.bpel.core.design.common.IOnAlarm;
import com.bea.alsb.process.bpel.core.design.handler.IEventHandlers;
import com.bea.alsb.process.bpel.core.design.types.EventHandlersType;
import com.bea.alsb.process.bpel.core.design.types.PickType;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.Undoable;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.EventHandlersGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.PickGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;

public class AddOnAlarm extends Undoable {

  /**
   * The pick or event-handlers model found by the last refresh, null when none matched.
   */
  private IProcessModelObject mModel = null;
  /**
   * Chooses the target kind: PickType looks for a pick, EventHandlersType for event handlers, and
   * any other type never matches.
   */
  private POType mPoType = null;

  public AddOnAlarm(IGraphModel graphModel, POType poType) {
    super(graphModel, "addOnAlarm", null);
    mPoType = poType;
  }

  /**
   * For example, with PickType and the mouse over an activity inside a pick, the loop climbs
   * parent by parent until it reaches the PickGraphNode. Event-handler nodes along the way are
   * skipped.
   */
  public void refresh() {
    mModel = null;
    Object object = model.getUnderMouseCursor();
    while (object != null) {
      if (mPoType instanceof PickType && object instanceof PickGraphNode) {
        mModel = (IPick) ((PickGraphNode) object).getModel();
        break;
      } else if (mPoType instanceof EventHandlersType && (object instanceof EventHandlersGraphNode)) {
        mModel = (IEventHandlers) ((EventHandlersGraphNode) object).getModel();
        break;
      }
      // Each object on the chain is expected to be an IGraphObject; the walk ends when getParent
      // returns null.
      object = ((IGraphObject) object).getParent();
    }
    setEnabled(mModel != null);
  }

  public void undoablePerform() {
    if (mModel != null) {
      IOnAlarm rec = null;
      // Both the POType and the model's type are checked again, so a model that does not match the
      // chosen kind adds nothing.
      if (mPoType instanceof PickType && mModel instanceof IPick) {
        IPick pick = (IPick) mModel;
        rec = pick.addOnAlarm();
      } else if (mPoType instanceof EventHandlersType && mModel instanceof IEventHandlers) {
        IEventHandlers handlers = (IEventHandlers) mModel;
        rec = handlers.addOnAlarm();
      }
      if (rec != null) {
        getGraphModel().setNewProcessObject(rec);
      }
    }
  }

}
