/*
 * Models a dynamic routing node as a collapsible group whose default content is a request action
 * followed by a response action, and whose description is the comment of its backing element.
 */
package com.bea.alsb.stages.routing.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.routing.ui.source.DynamicRoutingSourceNode;
import com.bea.alsb.stages.routing.ui.types.DynamicRoutingType;

public class DynamicRoutingActivity extends CollapsableEntityGroup implements IHasDescription {
  public DynamicRoutingActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }

  /**
   * Builds both actions with no source node and appends them request first, so the request action
   * always precedes the response action among the children.
   */
  public void initializeDefault() {
    RequestActionActivity requestAction = new RequestActionActivity(processModel, null);
    requestAction.initializeDefault();
    addProcessModelObject(requestAction);

    ResponseActionActivity responseAction = new ResponseActionActivity(processModel, null);
    responseAction.initializeDefault();
    addProcessModelObject(responseAction);
  }

  public POType getPOType() {
    return new DynamicRoutingType();
  }

  /**
   * Expects the source node to be a DynamicRoutingSourceNode; any other type fails the cast.
   */
  public String getDescription() {
    return ((DynamicRoutingSourceNode)sourceNode).getElement().getComment();
  }
}
