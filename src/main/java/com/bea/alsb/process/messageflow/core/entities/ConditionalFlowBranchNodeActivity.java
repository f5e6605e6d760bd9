/*
 * A named branch in a conditional flow. Its display name is read from, and written back to, the
 * name of the branch's ConditionalFlowBranchSourceNode element, so renaming it in the designer
 * edits the source.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.ConditionalFlowBranchSourceNode;
import com.bea.alsb.process.messageflow.core.types.ConditionalFlowBranchNodeType;

public class ConditionalFlowBranchNodeActivity extends MessageFlowBranchActivity {

  public ConditionalFlowBranchNodeActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }

  @Override
  public POType getPOType() {
    return new ConditionalFlowBranchNodeType();
  }
  
  @Override
  public String getDisplayName() {
    // The cast assumes the source node is a ConditionalFlowBranchSourceNode; any other node type
    // throws ClassCastException here and in setDisplayName.
    ConditionalFlowBranchSourceNode sn = (ConditionalFlowBranchSourceNode)getSourceInfo().getSourceNode();
    return sn.getElement().getName();
  }
  
  @Override
  public void setDisplayName(String displayName) {
    ConditionalFlowBranchSourceNode sn = (ConditionalFlowBranchSourceNode)getSourceInfo().getSourceNode();
    sn.updateName(displayName);
  }

}
