/*
 * Registers the if-then stage action with the stage-action framework by naming
 * IfThenStageSourceNode as its source node, IfThenStageContainer in the graph, IfThenStageActivity
 * as its process model object and IfThenStageType as its POType.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.transform.ui.entities.IfThenStageActivity;
import com.bea.alsb.stages.transform.ui.model.IfThenStageContainer;
import com.bea.alsb.stages.transform.ui.source.IfThenStageSourceNode;
import com.bea.alsb.stages.transform.ui.types.IfThenStageType;

public class IfThenStageFactory extends StageActionFactory {

	@Override
	public Class<? extends ISourceNode> getSourceNodeClass() {
		return IfThenStageSourceNode.class;
	}

	@Override
	public Class<? extends IDefaultGraphNode> getNodeModelClass() {
		// Only this graph node class is cast through raw Class, which leaves its bound unchecked.
		// IfThenStageActivity below is returned as is and checked by the compiler.
		return (Class<? extends IDefaultGraphNode>) (Class) IfThenStageContainer.class;
	}

	@Override
	public Class<? extends IProcessModelObject> getProcessModelClass() {
		return IfThenStageActivity.class;
	}

	@Override
	public POType getPOType() {
		// Returns a new IfThenStageType per call. It must stay the class that getPOTypeClass
		// gives.
		return new IfThenStageType();
	}

	@Override
	public Class<? extends POType> getPOTypeClass() {
		return IfThenStageType.class;
	}

}
