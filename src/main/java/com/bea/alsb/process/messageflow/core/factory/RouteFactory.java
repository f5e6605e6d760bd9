/*
 * Ties the route stage action, built on StageActionFactory, to its graph node class, node type,
 * activity model class and source node class. Other code looks these classes up and creates
 * instances from them.
 */
package com.bea.alsb.process.messageflow.core.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.entities.RouteActivity;
import com.bea.alsb.process.messageflow.core.model.RouteNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.process.messageflow.core.source.RouteSourceNode;
import com.bea.alsb.process.messageflow.core.types.RouteType;

public class RouteFactory extends StageActionFactory {

	  public Class<? extends IDefaultGraphNode> getNodeModelClass() {
	     return RouteNode.class;
	  }
	  
	  public POType getPOType() {
		     return new RouteType();
	  }

	  public Class<? extends POType> getPOTypeClass() {
		     return RouteType.class;
	  }
	  
	  /**
	   * MessageFlowProcessModel creates this class reflectively through a public (IProcessModel,
	   * ISourceNode) constructor and casts the result to DefaultProcessModelObject.
	   */
	  public Class<? extends IProcessModelObject> getProcessModelClass() {
		     return RouteActivity.class;
	  }

	  public Class<? extends ISourceNode> getSourceNodeClass() {
		    return RouteSourceNode.class;
	  }
}
