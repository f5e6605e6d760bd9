/*
 * Container node for a for-each stage action whose only own logic decides which children may be
 * dropped into it, by delegating that decision to StageActionSourceNodeUtils.
 */
package com.bea.alsb.stages.transform.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.messageflow.core.model.ContainerGraphNode;
import com.bea.alsb.process.messageflow.core.model.IStageAction;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;

public class ForEachContainer extends ContainerGraphNode implements IStageAction {

  public ForEachContainer(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject entity) {
    super(parent, nodeManager, entity);
  }

  /**
   * The proposed graph node is ignored; the answer depends only on the entity and mProcess, a
   * field inherited from the superclass.
   */
  @Override
  public boolean canInsertChild(IGraphObject childNode, IProcessModelObject entity) {
    // The same shared stage-action check is used by RoutingBranchNode and IfThenBranchNode, so
    // these containers accept the same kinds of child actions.
    return StageActionSourceNodeUtils.canInsertChild(mProcess, entity);
  }

}
