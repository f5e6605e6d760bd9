/*
 * Pipeline pair container whose initializeDefault builds a request pipeline and then a response
 * pipeline. Its name and description come from the PipelineSourceNode element, so renaming it
 * edits the source. It refuses break.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.PipelineSourceNode;
import com.bea.alsb.process.messageflow.core.types.PipelinePairType;

public class PipelinePairActivity extends CollapsableEntityGroup implements IHasDescription {

  public PipelinePairActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }
  
  @Override
  public void initializeDefault() {
    // The request half is added before the response half, so they sit in that order among the
    // pair's children.
    PipelineRequestActivity rql = new PipelineRequestActivity(processModel, null);
    rql.initializeDefault();
    addProcessModelObject(rql);
    
    PipelineResponseActivity rsl = new PipelineResponseActivity(processModel, null);
    rsl.initializeDefault();
    addProcessModelObject(rsl);
  }

  @Override
  public POType getPOType() {
    return new PipelinePairType();
  }
  
  @Override
  public String getDisplayName() {
    // The cast assumes a PipelineSourceNode; any other node type throws ClassCastException here
    // and in setDisplayName.
    PipelineSourceNode sn = (PipelineSourceNode)getSourceInfo().getSourceNode();
    return sn.getElement().getName();
  }
  
  @Override
  public void setDisplayName(String displayName) {
    PipelineSourceNode sn = (PipelineSourceNode)getSourceInfo().getSourceNode();
    sn.updateName(displayName);
  }
  
  public boolean canBreak() {
    return false;
  }

  public String getDescription() {
    // Reads the sourceNode field directly, cast to PipelineSourceNode, rather than going through
    // getSourceInfo as the name methods do.
    return ((PipelineSourceNode) sourceNode).getElement().getComment();
  }
}
