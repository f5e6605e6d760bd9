/*
 * Describes the routing-options action to the stage-action framework by naming its type, source
 * node, activity and graph node classes. It differs from the sibling factories in one respect: it
 * declares itself outbound-scoped. No state is held, so repeated calls give equivalent answers.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.transform.ui.entities.RoutingOptionsActivity;
import com.bea.alsb.stages.transform.ui.model.RoutingOptionsNode;
import com.bea.alsb.stages.transform.ui.source.RoutingOptionsSourceNode;
import com.bea.alsb.stages.transform.ui.types.RoutingOptionsType;

public class RoutingOptionsFactory extends StageActionFactory {

  public POType getPOType() {
      // Each call returns a new RoutingOptionsType, which must stay in step with getPOTypeClass.
      return new RoutingOptionsType();
    }

    public Class<? extends ISourceNode> getSourceNodeClass() {
      return RoutingOptionsSourceNode.class;
    }

    public Class<? extends IProcessModelObject> getProcessModelClass() {
      // The cast goes through raw Class, so the compiler does not check RoutingOptionsActivity
      // against the IProcessModelObject bound.
      return (Class<? extends IProcessModelObject>) (Class) RoutingOptionsActivity.class;
    }

    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass() {
      // The same unchecked raw-Class cast applies to RoutingOptionsNode.
      return (Class<? extends IDefaultGraphNode>) (Class) RoutingOptionsNode.class;
    }

    public boolean isOutboundScoped() {
        // Always true, whatever the instance's state; this is the only behavioural flag this
        // factory sets.
        return true;
    }

  @Override
  public Class<? extends POType> getPOTypeClass() {
    return RoutingOptionsType.class;
  }

}
