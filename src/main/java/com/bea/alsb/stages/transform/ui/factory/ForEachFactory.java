/*
 * Registers the for-each action with the stage-action framework by naming ForEachSourceNode as its
 * source node, ForEachContainer in the graph, ForEachActivity as its process model object and
 * ForEachType as its POType.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.transform.ui.entities.ForEachActivity;
import com.bea.alsb.stages.transform.ui.model.ForEachContainer;
import com.bea.alsb.stages.transform.ui.source.ForEachSourceNode;
import com.bea.alsb.stages.transform.ui.types.ForEachType;

public class ForEachFactory extends StageActionFactory {

	@Override
	public Class<? extends ISourceNode> getSourceNodeClass() {
		return ForEachSourceNode.class;
	}

	@Override
	public Class<? extends IDefaultGraphNode> getNodeModelClass() {
		// Only the graph node class goes through an unchecked raw-Class cast. ForEachActivity
		// below is returned directly, so the compiler checks that it fits IProcessModelObject.
		return (Class<? extends IDefaultGraphNode>) (Class) ForEachContainer.class;
	}

	@Override
	public Class<? extends IProcessModelObject> getProcessModelClass() {
		return ForEachActivity.class;
	}

	@Override
	public POType getPOType() {
		// Each call yields a new ForEachType. getPOTypeClass must keep naming the same class.
		return new ForEachType();
	}

	@Override
	public Class<? extends POType> getPOTypeClass() {
		return ForEachType.class;
	}

}
