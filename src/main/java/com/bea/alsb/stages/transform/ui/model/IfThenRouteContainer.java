/*
 * Switch container for the route form of if-then. canInsertChild accepts any number of
 * IfThenRouteCase entities, accepts an IfThenRouteDefault only while mProcess has no IfThenDefault
 * children, and rejects every other entity.
 */
package com.bea.alsb.stages.transform.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.messageflow.core.design.entities.ISwitch;
import com.bea.alsb.process.messageflow.core.model.IStageAction;
import com.bea.alsb.process.messageflow.core.model.SwitchGraphNode;
import com.bea.alsb.stages.transform.ui.entities.IfThenDefault;
import com.bea.alsb.stages.transform.ui.entities.IfThenRouteCase;
import com.bea.alsb.stages.transform.ui.entities.IfThenRouteDefault;

public class IfThenRouteContainer extends SwitchGraphNode implements IStageAction {

  public IfThenRouteContainer(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject entity) {
    // The entity is cast to ISwitch for SwitchGraphNode; any other entity type throws
    // ClassCastException at construction.
    super(parent, nodeManager, (ISwitch) entity);
  }

  @Override
  public boolean canInsertChild(IGraphObject childNode, IProcessModelObject entity) {
    // Cases have no upper limit, and the graph node argument plays no part in the decision.
    if (entity instanceof IfThenRouteCase) {
      return true;
    } else {
      if (entity instanceof IfThenRouteDefault) {
        // Example: with zero IfThenDefault children a default is accepted; once mProcess counts
        // one, every later IfThenRouteDefault request gets false.
        if (mProcess.getChildCount(IfThenDefault.class) == 0) {
          return true;
        }
      }
    }

    return false;
  }

}
