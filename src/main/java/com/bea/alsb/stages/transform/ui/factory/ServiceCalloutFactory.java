/*
 * Wires the service callout action into the stage-action framework by returning
 * ServiceCalloutType, ServiceCalloutSourceNode, ServiceCalloutActivity and ServiceCalloutNode.
 * Each accessor is stateless.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.transform.ui.entities.ServiceCalloutActivity;
import com.bea.alsb.stages.transform.ui.model.ServiceCalloutNode;
import com.bea.alsb.stages.transform.ui.source.ServiceCalloutSourceNode;
import com.bea.alsb.stages.transform.ui.types.ServiceCalloutType;

public class ServiceCalloutFactory extends StageActionFactory {

  @Override
  public Class<? extends IDefaultGraphNode> getNodeModelClass() {
    // The cast goes through raw Class, so ServiceCalloutNode is not checked against
    // IDefaultGraphNode at compile time.
    return (Class<? extends IDefaultGraphNode>) (Class) ServiceCalloutNode.class;
  }

  public POType getPOType() {
      // Each call returns a new ServiceCalloutType, the same class that getPOTypeClass names.
      return new ServiceCalloutType();
    }

    public Class<? extends ISourceNode> getSourceNodeClass() {
      return ServiceCalloutSourceNode.class;
    }

    public Class<? extends IProcessModelObject> getProcessModelClass() {
      // Needs no cast, so the compiler has confirmed that ServiceCalloutActivity is an
      // IProcessModelObject.
      return ServiceCalloutActivity.class;
    }

  @Override
  public Class<? extends POType> getPOTypeClass() {
    return ServiceCalloutType.class;
  }

}
