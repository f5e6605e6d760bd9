/*
 * Branch of an operational flow whose display name falls back to an operation name when its source
 * element has none. Type reporting and insertion rules otherwise follow MessageFlowBranchActivity.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.OperationalFlowBranchSourceNode;
import com.bea.alsb.process.messageflow.core.types.OperationalFlowBranchNodeType;
import com.bea.alsb.ui.common.model.ServiceObject;

public class OperationalFlowBranchNodeActivity extends MessageFlowBranchActivity {

  public OperationalFlowBranchNodeActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }

  @Override
  public POType getPOType() {
    return new OperationalFlowBranchNodeType();
  }
  
  @Override
  public String getDisplayName() {
    OperationalFlowBranchSourceNode sn = (OperationalFlowBranchSourceNode)getSourceInfo().getSourceNode();
    // With no name set, the name comes from the first entry of the service object's operations,
    // reached through the process model's root source node. An empty operations array makes this
    // throw ArrayIndexOutOfBoundsException.
    return sn.getElement().isSetName()? sn.getElement().getName() : 
      ((ServiceObject)((ISourceManager)getProcessModel().getSourceInfo().getSourceNode()).getModel()).getOperations()[0];
  }
}
