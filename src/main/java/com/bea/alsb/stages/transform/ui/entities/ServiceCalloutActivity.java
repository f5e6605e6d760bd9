/*
 * Models a service callout as a collapsable entity group whose description comes from the comment
 * on its source node's element. Default initialization builds a request action group and a
 * response action group as its children.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.source.ServiceCalloutSourceNode;
import com.bea.alsb.stages.transform.ui.types.ServiceCalloutType;

public class ServiceCalloutActivity extends CollapsableEntityGroup implements IHasDescription {

  public ServiceCalloutActivity(IProcessModel pm, ISourceNode sourceNode) {
    super(pm, sourceNode);
  }

  // A new callout starts with a request and a response action group.
  @Override
  public void initializeDefault() {
      // Both children are created with a null source node and initialized before they are added.
      // The request group is added first and the response group second.
      RequestActionActivity entity = new RequestActionActivity(processModel, null);
      entity.initializeDefault();
      this.addProcessModelObject(entity);

      ResponseActionActivity entity1 = new ResponseActionActivity(processModel, null);
      entity1.initializeDefault();
      this.addProcessModelObject(entity1);
  }

  @Override
  public POType getPOType() {
    return new ServiceCalloutType();
  }

  /**
   * The source node must be a ServiceCalloutSourceNode, or the cast throws ClassCastException.
   */
  public String getDescription() {
    return ((ServiceCalloutSourceNode) sourceNode).getElement().getComment();
  }
}
