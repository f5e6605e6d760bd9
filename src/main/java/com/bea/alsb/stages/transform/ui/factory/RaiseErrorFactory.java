/*
 * Gives the stage-action framework the classes of the raise-error action: RaiseErrorSourceNode as
 * its source node, RaiseErrorNode in the graph, RaiseErrorActivity as its process model object and
 * RaiseErrorType as its POType.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.transform.ui.entities.RaiseErrorActivity;
import com.bea.alsb.stages.transform.ui.model.RaiseErrorNode;
import com.bea.alsb.stages.transform.ui.source.RaiseErrorSourceNode;
import com.bea.alsb.stages.transform.ui.types.RaiseErrorType;

public class RaiseErrorFactory extends StageActionFactory {

	@Override
	public Class<? extends ISourceNode> getSourceNodeClass() {
		return RaiseErrorSourceNode.class;
	}

	@Override
	public Class<? extends IDefaultGraphNode> getNodeModelClass() {
		// This cast through raw Class is unchecked, so RaiseErrorNode's fit to IDefaultGraphNode
		// is not confirmed by the compiler. RaiseErrorActivity below is cast the same way.
		return (Class<? extends IDefaultGraphNode>) (Class) RaiseErrorNode.class;
	}

	@Override
	public Class<? extends IProcessModelObject> getProcessModelClass() {
		return (Class<? extends IProcessModelObject>) (Class) RaiseErrorActivity.class;
	}

	@Override
	public POType getPOType() {
		// Each call yields a new RaiseErrorType. getPOTypeClass must name the same class so the
		// two answers agree.
		return new RaiseErrorType();
	}

	@Override
	public Class<? extends POType> getPOTypeClass() {
		return RaiseErrorType.class;
	}

}
