/*
 * Ties the service stage action, built on StageActionFactory, to its graph node class, node type,
 * activity model class and source node class, so that other code can create each of them.
 */
package com.bea.alsb.process.messageflow.core.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.entities.ServiceActivity;
import com.bea.alsb.process.messageflow.core.model.ServiceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.process.messageflow.core.source.ServiceSourceNode;
import com.bea.alsb.process.messageflow.core.types.ServiceType;

public class ServiceFactory extends StageActionFactory {

	  public Class<? extends IDefaultGraphNode> getNodeModelClass() {
	     return ServiceNode.class;
	  }
	  
	  /**
	   * Builds a new ServiceType on every call, while getPOTypeClass returns the class without
	   * creating an instance.
	   */
	  public POType getPOType() {
		     return new ServiceType();
	  }

	  public Class<? extends POType> getPOTypeClass() {
		     return ServiceType.class;
	  }
	  
	  public Class<? extends IProcessModelObject> getProcessModelClass() {
		     return ServiceActivity.class;
	  }

	  public Class<? extends ISourceNode> getSourceNodeClass() {
		    return ServiceSourceNode.class;
	  }
}
