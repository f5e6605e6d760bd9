/*
 * Default branch of an operational flow. It reports its own type and refuses deletion, so the
 * branch that OperationalFlowActivity.initializeDefault adds last stays in place.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.OperationalFlowDefaultNodeType;

public class OperationalFlowDefaultNodeActivity extends MessageFlowBranchActivity {

  public OperationalFlowDefaultNodeActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }

  @Override
  public POType getPOType() {
    return new OperationalFlowDefaultNodeType ();
  }
  
  @Override
  public boolean canDelete() {
    return false;
  }
}
