/*
 * Models the fallback branch of a routing table, created holding a default routing, and allows
 * copy, cut, paste and delete without conditions.
 */
package com.bea.alsb.stages.routing.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.design.entities.IOtherwise;
import com.bea.alsb.stages.routing.ui.types.RoutingTableOtherwiseType;

public class RoutingTableOtherwise extends RoutingTableBranchActivity implements IOtherwise {
  public RoutingTableOtherwise(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }

  public void initializeDefault() {
    RoutingActivity routingActivity = new RoutingActivity(processModel, null);
    routingActivity.initializeDefault();
    addProcessModelObject(routingActivity);
  }

  public POType getPOType() {
    return new RoutingTableOtherwiseType();
  }

  public boolean canCopy() {
    return true;
  }

  public boolean canCut() {
    return true;
  }

  public boolean canPaste() {
    return true;
  }        

  /**
   * Unlike a lone case, the otherwise can always be removed, and RoutingTableActivity.addOtherwise
   * can append a new one later.
   */
  public boolean canDelete() {
    return true;
  }
}
