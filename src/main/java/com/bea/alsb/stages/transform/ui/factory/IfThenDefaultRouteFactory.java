/*
 * Supplies, through StageActionDefaultFactory, the classes for the IfThenRouteDefault entry:
 * IfThenDefaultRouteSourceNode as its source node, IfThenDefaultNode in the graph,
 * IfThenRouteDefault as its process model object and ElseRouteType as its POType.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionDefaultFactory;
import com.bea.alsb.stages.transform.ui.entities.IfThenRouteDefault;
import com.bea.alsb.stages.transform.ui.model.IfThenDefaultNode;
import com.bea.alsb.stages.transform.ui.source.IfThenDefaultRouteSourceNode;
import com.bea.alsb.stages.transform.ui.types.ElseRouteType;

public class IfThenDefaultRouteFactory extends StageActionDefaultFactory {

	@Override
	public Class<? extends ISourceNode> getSourceNodeClass() {
		return IfThenDefaultRouteSourceNode.class;
	}

	@Override
	public Class<? extends IDefaultGraphNode> getNodeModelClass() {
		// IfThenDefaultStageFactory returns this same IfThenDefaultNode, so both default factories
		// share one graph node model. Going through raw Class leaves the bound unchecked at
		// compile time.
		return (Class<? extends IDefaultGraphNode>) (Class) IfThenDefaultNode.class;
	}

	@Override
	public Class<? extends IProcessModelObject> getProcessModelClass() {
		return IfThenRouteDefault.class;
	}

	@Override
	public POType getPOType() {
		// A fresh ElseRouteType is made on each call. It is of the class that getPOTypeClass
		// reports, so keep the two in step.
		return new ElseRouteType();
	}

	@Override
	public Class<? extends POType> getPOTypeClass() {
		return ElseRouteType.class;
	}

}
