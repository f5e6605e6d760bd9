/*
 * Supplies, through StageActionCaseFactory rather than StageActionFactory, the classes for the
 * IfThenRouteCase entry: IfThenCaseRouteSourceNode as its source node, IfThenCaseNode in the
 * graph, IfThenRouteCase as its process model object and IfRouteType as its POType.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionCaseFactory;
import com.bea.alsb.stages.transform.ui.entities.IfThenRouteCase;
import com.bea.alsb.stages.transform.ui.model.IfThenCaseNode;
import com.bea.alsb.stages.transform.ui.source.IfThenCaseRouteSourceNode;
import com.bea.alsb.stages.transform.ui.types.IfRouteType;

public class IfThenCaseRouteFactory extends StageActionCaseFactory {

	@Override
	public Class<? extends ISourceNode> getSourceNodeClass() {
		return IfThenCaseRouteSourceNode.class;
	}

	@Override
	public Class<? extends IDefaultGraphNode> getNodeModelClass() {
		// IfThenCaseStageFactory returns this same IfThenCaseNode, so the two case factories share
		// one graph node model and differ in their other answers. The raw-Class cast is unchecked.
		return (Class<? extends IDefaultGraphNode>) (Class) IfThenCaseNode.class;
	}

	@Override
	public Class<? extends IProcessModelObject> getProcessModelClass() {
		return IfThenRouteCase.class;
	}

	@Override
	public POType getPOType() {
		// Creates an IfRouteType on every call, matching the class returned by getPOTypeClass.
		return new IfRouteType();
	}

	@Override
	public Class<? extends POType> getPOTypeClass() {
		return IfRouteType.class;
	}

}
