/*
 * Supplies the skip action's class set to the stage-action framework: SkipType, SkipSourceNode,
 * SkipActivity and SkipNode. Nothing is cached or shared between calls.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.transform.ui.entities.SkipActivity;
import com.bea.alsb.stages.transform.ui.model.SkipNode;
import com.bea.alsb.stages.transform.ui.source.SkipSourceNode;
import com.bea.alsb.stages.transform.ui.types.SkipType;

public class SkipFactory extends StageActionFactory {

  @Override
  public Class<? extends IDefaultGraphNode> getNodeModelClass() {
    // An unchecked cast via raw Class; SkipNode must actually implement IDefaultGraphNode.
    return (Class<? extends IDefaultGraphNode>) (Class) SkipNode.class;
  }

  public POType getPOType() {
      // Each call returns a new SkipType, which must agree with getPOTypeClass.
      return new SkipType();
    }

    public Class<? extends ISourceNode> getSourceNodeClass() {
      return SkipSourceNode.class;
    }

    public Class<? extends IProcessModelObject> getProcessModelClass() {
      // The raw-Class cast also skips the compile-time check that SkipActivity is an
      // IProcessModelObject.
      return (Class<? extends IProcessModelObject>) (Class) SkipActivity.class;
    }

  @Override
  public Class<? extends POType> getPOTypeClass() {
    return SkipType.class;
  }

}
