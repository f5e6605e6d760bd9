/*
 * Response half of a pipeline pair. It reports the same response node type as
 * PipelineBranchActivity and is the second child added by PipelinePairActivity.initializeDefault.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.PipelineResponseNodeType;

public class PipelineResponseActivity extends PipelineBranchActivity {

  public PipelineResponseActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }

  @Override
  public POType getPOType() {
    return new PipelineResponseNodeType();
  }

}
