/*
 * Maps the transport headers action onto its framework classes: the TransportHeaderType
 * descriptor, TransportHeadersSourceNode, TransportHeadersActivity and TransportHeadersNode. The
 * methods hold no state, so their results do not depend on call order.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.transform.ui.entities.TransportHeadersActivity;
import com.bea.alsb.stages.transform.ui.model.TransportHeadersNode;
import com.bea.alsb.stages.transform.ui.source.TransportHeadersSourceNode;
import com.bea.alsb.stages.transform.ui.types.TransportHeaderType;

public class TransportHeadersFactory extends StageActionFactory {

  public POType getPOType() {
      // The descriptor class here is TransportHeaderType, not a plural name; getPOTypeClass must
      // return the same class.
      return new TransportHeaderType();
    }

    public Class<? extends ISourceNode> getSourceNodeClass() {
      return TransportHeadersSourceNode.class;
    }

    public Class<? extends IProcessModelObject> getProcessModelClass() {
      // The cast goes through raw Class, so TransportHeadersActivity is not verified against
      // IProcessModelObject when compiling.
      return (Class<? extends IProcessModelObject>) (Class) TransportHeadersActivity.class;
    }

    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass() {
      // The same unchecked cast applies here, so TransportHeadersNode must implement
      // IDefaultGraphNode.
      return (Class<? extends IDefaultGraphNode>) (Class) TransportHeadersNode.class;
    }

  @Override
  public Class<? extends POType> getPOTypeClass() {
    return TransportHeaderType.class;
  }

}
