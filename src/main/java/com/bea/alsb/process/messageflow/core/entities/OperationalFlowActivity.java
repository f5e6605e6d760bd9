/*
 * Flow activity whose default content is one operation branch followed by one default branch;
 * FlowActivity's two plain groups are not built. The default branch is added last, so it receives
 * the entities moved in when this flow is inserted ahead of other content.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.OperationalFlowType;

public class OperationalFlowActivity extends FlowActivity {
  public OperationalFlowActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }
  
  @Override
  public void initializeDefault() {
    OperationalFlowBranchNodeActivity obn1 = new OperationalFlowBranchNodeActivity(processModel, null);
    obn1.initializeDefault();
    addProcessModelObject(obn1);
    
    OperationalFlowDefaultNodeActivity odn = new OperationalFlowDefaultNodeActivity(processModel, null);
    odn.initializeDefault();
    addProcessModelObject(odn);
  }

  @Override
  public POType getPOType() {
    return new OperationalFlowType();
  }

}
