/*
 * Switch container for the stage form of if-then, with the same rules as IfThenRouteContainer but
 * stage entity types. canInsertChild accepts any IfThenStageCase, accepts an IfThenStageDefault
 * only while mProcess holds no IfThenDefault child, and refuses every other entity.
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
import com.bea.alsb.stages.transform.ui.entities.IfThenStageCase;
import com.bea.alsb.stages.transform.ui.entities.IfThenStageDefault;

public class IfThenStageContainer extends SwitchGraphNode implements IStageAction {

  public IfThenStageContainer(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject entity) {
    // The ISwitch cast means this constructor fails with ClassCastException for any entity that is
    // not a switch.
    super(parent, nodeManager, (ISwitch) entity);
  }

  @Override
  public boolean canInsertChild(IGraphObject childNode, IProcessModelObject entity) {
    // Any number of cases may be added; the childNode argument is not consulted.
    if (entity instanceof IfThenStageCase) {
      return true;
    } else {
      if (entity instanceof IfThenStageDefault) {
        // Example: a count of 0 allows the default; a count of 1 or more makes this fall through
        // to false.
        if (mProcess.getChildCount(IfThenDefault.class) == 0) {
          return true;
        }
      }
    }

    return false;
  }

}
