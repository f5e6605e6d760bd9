/*
 * Graph node for a service callout stage action; it builds on RequestResponseGraphNode rather than
 * DefaultGraphNode and declares IStageAction.
 */
package com.bea.alsb.stages.transform.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.messageflow.core.model.IStageAction;
import com.bea.alsb.process.messageflow.core.model.RequestResponseGraphNode;

public class ServiceCalloutNode extends RequestResponseGraphNode implements IStageAction {

  /**
   * Arguments pass unchanged to RequestResponseGraphNode.
   */
  public ServiceCalloutNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject entity) {
    super(parent, nodeManager, entity);
  }

}
