/*
 * Supplies, through StageActionCaseFactory, the classes for the IfThenStageCase entry:
 * IfThenCaseStageSourceNode as its source node, IfThenCaseNode in the graph, IfThenStageCase as
 * its process model object and IfStageType as its POType.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionCaseFactory;
import com.bea.alsb.stages.transform.ui.entities.IfThenStageCase;
import com.bea.alsb.stages.transform.ui.model.IfThenCaseNode;
import com.bea.alsb.stages.transform.ui.source.IfThenCaseStageSourceNode;
import com.bea.alsb.stages.transform.ui.types.IfStageType;

public class IfThenCaseStageFactory extends StageActionCaseFactory {

	@Override
	public Class<? extends ISourceNode> getSourceNodeClass() {
		return IfThenCaseStageSourceNode.class;
	}

	@Override
	public Class<? extends IDefaultGraphNode> getNodeModelClass() {
		// IfThenCaseRouteFactory returns this same IfThenCaseNode, so only the source node,
		// process model and POType tell the two case factories apart. The cast is unchecked.
		return (Class<? extends IDefaultGraphNode>) (Class) IfThenCaseNode.class;
	}

	@Override
	public Class<? extends IProcessModelObject> getProcessModelClass() {
		return IfThenStageCase.class;
	}

	@Override
	public POType getPOType() {
		// Returns a new IfStageType per call. getPOTypeClass must name the same class for the two
		// answers to agree.
		return new IfStageType();
	}

	@Override
	public Class<? extends POType> getPOTypeClass() {
		return IfStageType.class;
	}

}
