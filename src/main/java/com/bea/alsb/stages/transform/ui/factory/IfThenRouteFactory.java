/*
 * Registers the if-then route action with the stage-action framework by naming
 * IfThenRouteSourceNode as its source node, IfThenRouteContainer in the graph, IfThenRouteActivity
 * as its process model object and IfThenRouteType as its POType.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.transform.ui.entities.IfThenRouteActivity;
import com.bea.alsb.stages.transform.ui.model.IfThenRouteContainer;
import com.bea.alsb.stages.transform.ui.source.IfThenRouteSourceNode;
import com.bea.alsb.stages.transform.ui.types.IfThenRouteType;

public class IfThenRouteFactory extends StageActionFactory {

	@Override
	public Class<? extends ISourceNode> getSourceNodeClass() {
		return IfThenRouteSourceNode.class;
	}

	@Override
	public Class<? extends IDefaultGraphNode> getNodeModelClass() {
		// The unchecked raw-Class cast means the compiler does not confirm that
		// IfThenRouteContainer fits IDefaultGraphNode. IfThenRouteActivity below needs no cast, so
		// its bound is checked.
		return (Class<? extends IDefaultGraphNode>) (Class) IfThenRouteContainer.class;
	}

	@Override
	public Class<? extends IProcessModelObject> getProcessModelClass() {
		return IfThenRouteActivity.class;
	}

	@Override
	public POType getPOType() {
		// Each call returns a new IfThenRouteType, of the class named by getPOTypeClass.
		return new IfThenRouteType();
	}

	@Override
	public Class<? extends POType> getPOTypeClass() {
		return IfThenRouteType.class;
	}

}
