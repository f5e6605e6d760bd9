/*
 * Supplies, through StageActionDefaultFactory, the classes for the IfThenStageDefault entry:
 * IfThenDefaultStageSourceNode as its source node, IfThenDefaultNode in the graph,
 * IfThenStageDefault as its process model object and ElseStageType as its POType.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionDefaultFactory;
import com.bea.alsb.stages.transform.ui.entities.IfThenStageDefault;
import com.bea.alsb.stages.transform.ui.model.IfThenDefaultNode;
import com.bea.alsb.stages.transform.ui.source.IfThenDefaultStageSourceNode;
import com.bea.alsb.stages.transform.ui.types.ElseStageType;

public class IfThenDefaultStageFactory extends StageActionDefaultFactory {

	@Override
	public Class<? extends ISourceNode> getSourceNodeClass() {
		return IfThenDefaultStageSourceNode.class;
	}

	@Override
	public Class<? extends IDefaultGraphNode> getNodeModelClass() {
		// This is the same IfThenDefaultNode that IfThenDefaultRouteFactory returns, so the two
		// default factories differ only in their other answers. The raw-Class cast is unchecked.
		return (Class<? extends IDefaultGraphNode>) (Class) IfThenDefaultNode.class;
	}

	@Override
	public Class<? extends IProcessModelObject> getProcessModelClass() {
		return IfThenStageDefault.class;
	}

	@Override
	public POType getPOType() {
		// Creates a new ElseStageType on each call. getPOTypeClass must return this same class.
		return new ElseStageType();
	}

	@Override
	public Class<? extends POType> getPOTypeClass() {
		return ElseStageType.class;
	}

}
