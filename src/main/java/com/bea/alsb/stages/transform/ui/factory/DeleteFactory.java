/*
 * Maps the delete action onto the four things the stage-action framework asks for:
 * DeleteSourceNode as its source node, DeleteNode in the graph, DeleteActivity as its process
 * model object and DeleteType as its POType.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.transform.ui.entities.DeleteActivity;
import com.bea.alsb.stages.transform.ui.model.DeleteNode;
import com.bea.alsb.stages.transform.ui.source.DeleteSourceNode;
import com.bea.alsb.stages.transform.ui.types.DeleteType;

public class DeleteFactory extends StageActionFactory {

	@Override
	public Class<? extends ISourceNode> getSourceNodeClass() {
		return DeleteSourceNode.class;
	}

	@Override
	public Class<? extends IDefaultGraphNode> getNodeModelClass() {
		// Casting through raw Class skips the generic check, so the compiler does not prove that
		// DeleteNode fits IDefaultGraphNode. The cast for DeleteActivity below works the same way.
		return (Class<? extends IDefaultGraphNode>) (Class) DeleteNode.class;
	}

	@Override
	public Class<? extends IProcessModelObject> getProcessModelClass() {
		return (Class<? extends IProcessModelObject>) (Class) DeleteActivity.class;
	}

	@Override
	public POType getPOType() {
		// Returns a fresh DeleteType on each call, of the same class that getPOTypeClass gives.
		return new DeleteType();
	}

	@Override
	public Class<? extends POType> getPOTypeClass() {
		return DeleteType.class;
	}

}
