/*
 * Ties the pipeline-response stage action to its four companion types: the graph node class, the
 * node type, the activity model class and the source node class. Unlike the route, service and
 * stage factories, it builds on StageActionResponseFactory. Callers get classes from the get…Class
 * methods and a new node type object from getPOType.
 */
package com.bea.alsb.process.messageflow.core.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.entities.PipelineResponseActivity;
import com.bea.alsb.process.messageflow.core.model.PipelineResponseGraphNode;
import com.bea.alsb.process.messageflow.core.service.StageActionResponseFactory;
import com.bea.alsb.process.messageflow.core.source.PipelineResponseSourceNode;
import com.bea.alsb.process.messageflow.core.types.PipelineResponseNodeType;

public class PipelineResponseFactory extends StageActionResponseFactory  {
	  /**
	   * When MessageFlowNodeManager.createGraphNode uses this class, it needs a public
	   * (AbstractGraphObject, INodeManager, IProcessModelObject) constructor.
	   */
	  public Class<? extends IDefaultGraphNode> getNodeModelClass() {
	     return PipelineResponseGraphNode.class;
	  }
	  
	  public POType getPOType() {
		     return new PipelineResponseNodeType();
	  }

	  public Class<? extends POType> getPOTypeClass() {
		     return PipelineResponseNodeType.class;
	  }
	  
	  public Class<? extends IProcessModelObject> getProcessModelClass() {
		     return PipelineResponseActivity.class;
	  }

	  public Class<? extends ISourceNode> getSourceNodeClass() {
		    return PipelineResponseSourceNode.class;
	  }
}
