/*
 * Request half of a pipeline pair. It matches PipelineBranchActivity except that it reports the
 * request node type, and PipelinePairActivity.initializeDefault adds it first.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.PipelineRequestNodeType;

public class PipelineRequestActivity extends PipelineBranchActivity {
  public PipelineRequestActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }

  @Override
  public POType getPOType() {
    return new PipelineRequestNodeType();
  }

}
