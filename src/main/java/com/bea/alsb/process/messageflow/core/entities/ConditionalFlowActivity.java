/*
 * Flow activity whose default content is one condition branch followed by one default branch. It
 * overrides FlowActivity.initializeDefault without calling super, so the two plain groups of the
 * base class are never built. Naming, move checks and description all come from FlowActivity.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.ConditionalFlowType;

public class ConditionalFlowActivity extends FlowActivity {
  public ConditionalFlowActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);    
  }
  
  @Override
  public void initializeDefault() {
    // The default branch is added after this one, so it becomes the last MessageFlowBranchActivity
    // child. MessageFlowBranchActivity moves the entities that follow an inserted flow into that
    // last branch.
    ConditionalFlowBranchNodeActivity cb1 = new ConditionalFlowBranchNodeActivity(processModel, null);
    cb1.initializeDefault();
    addProcessModelObject(cb1);
    
    ConditionalFlowDefaultNodeActivity cdf = new ConditionalFlowDefaultNodeActivity(processModel, null);
    cdf.initializeDefault();
    addProcessModelObject(cdf);
  }

  
  @Override
  public POType getPOType() {
    return new ConditionalFlowType();
  }

}
