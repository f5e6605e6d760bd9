/*
 * Graph node for routing options, a DefaultGraphNode declaring IStageAction with no overrides or
 * added fields.
 */
package com.bea.alsb.stages.transform.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.messageflow.core.model.IStageAction;

public class RoutingOptionsNode extends DefaultGraphNode implements IStageAction {

  /**
   * The constructor forwards its arguments without validation.
   */
  public RoutingOptionsNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject entity) {
    super(parent, nodeManager, entity);
  }

}
