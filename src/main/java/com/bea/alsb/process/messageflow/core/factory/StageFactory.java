/*
 * Ties the stage kind of node, built on StageActionFactory, to its graph node class, node type,
 * activity model class and source node class, so that other code can create each of them.
 */
package com.bea.alsb.process.messageflow.core.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.entities.StageActivity;
import com.bea.alsb.process.messageflow.core.model.StageNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.process.messageflow.core.source.StageSourceNode;
import com.bea.alsb.process.messageflow.core.types.StageType;

public class StageFactory extends StageActionFactory {

	  /**
	   * createGraphNode looks up a public (AbstractGraphObject, INodeManager, IProcessModelObject)
	   * constructor on this class and creates the node through it.
	   */
	  public Class<? extends IDefaultGraphNode> getNodeModelClass() {
	     return StageNode.class;
	  }
	  
	  public POType getPOType() {
		     return new StageType();
	  }

	  public Class<? extends POType> getPOTypeClass() {
		     return StageType.class;
	  }
	  
	  public Class<? extends IProcessModelObject> getProcessModelClass() {
		     return StageActivity.class;
	  }

	  public Class<? extends ISourceNode> getSourceNodeClass() {
		    return StageSourceNode.class;
	  }
}
