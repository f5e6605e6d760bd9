/*
 * Default branch of a conditional flow. It behaves as a MessageFlowBranchActivity, reports its own
 * type and refuses deletion, so the branch added last by ConditionalFlowActivity.initializeDefault
 * stays in place.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.ConditionalFlowDefaultNodeType;

public class ConditionalFlowDefaultNodeActivity extends MessageFlowBranchActivity {

  public ConditionalFlowDefaultNodeActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }

  @Override
  public POType getPOType() {
    return new ConditionalFlowDefaultNodeType ();
  }
  
  @Override
  public boolean canDelete() {
    return false;
  }

}
