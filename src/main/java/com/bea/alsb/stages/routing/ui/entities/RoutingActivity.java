/*
 * Models a routing node as a collapsible group created with a request action followed by a
 * response action. It can be deleted or cut only when it does not sit directly in a routing table
 * case or otherwise branch, and its description is the comment of its RoutingSourceNode element.
 */
package com.bea.alsb.stages.routing.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.routing.ui.source.RoutingSourceNode;
import com.bea.alsb.stages.routing.ui.types.RoutingType;

public class RoutingActivity extends CollapsableEntityGroup implements IHasDescription {
  public RoutingActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }

  public void initializeDefault() {
    RequestActionActivity requestAction = new RequestActionActivity(processModel, null);
    requestAction.initializeDefault();
    addProcessModelObject(requestAction);

    ResponseActionActivity responseAction = new ResponseActionActivity(processModel, null);
    responseAction.initializeDefault();
    addProcessModelObject(responseAction);
  }

  public POType getPOType() {
    return new RoutingType();
  }

  /**
   * For example, a routing whose parent is a RoutingTableCase returns false, while one under any
   * other parent returns true, which keeps each table branch holding its route.
   */
  public boolean canDelete() {
    return !(getParent() instanceof RoutingTableCase || getParent() instanceof RoutingTableOtherwise);
  }

  public boolean canCut() {
    return canDelete();
  }

  public String getDescription() {
    return ((RoutingSourceNode)sourceNode).getElement().getComment();
  }
}
