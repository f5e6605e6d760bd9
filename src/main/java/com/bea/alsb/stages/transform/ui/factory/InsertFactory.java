/*
 * Gives the stage-action framework the classes of the insert action: InsertSourceNode as its
 * source node, InsertNode in the graph, InsertActivity as its process model object and InsertType
 * as its POType.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.transform.ui.entities.InsertActivity;
import com.bea.alsb.stages.transform.ui.model.InsertNode;
import com.bea.alsb.stages.transform.ui.source.InsertSourceNode;
import com.bea.alsb.stages.transform.ui.types.InsertType;

public class InsertFactory extends StageActionFactory {

	@Override
	public Class<? extends ISourceNode> getSourceNodeClass() {
		return InsertSourceNode.class;
	}

	@Override
	public Class<? extends IDefaultGraphNode> getNodeModelClass() {
		// The double cast through raw Class is unchecked, so the compiler does not confirm that
		// InsertNode fits the IDefaultGraphNode bound. The cast of InsertActivity below behaves
		// the same.
		return (Class<? extends IDefaultGraphNode>) (Class) InsertNode.class;
	}

	@Override
	public Class<? extends IProcessModelObject> getProcessModelClass() {
		return (Class<? extends IProcessModelObject>) (Class) InsertActivity.class;
	}

	@Override
	public POType getPOType() {
		// A new InsertType is created on each call. getPOTypeClass names the same class, so change
		// both together.
		return new InsertType();
	}

	@Override
	public Class<? extends POType> getPOTypeClass() {
		return InsertType.class;
	}

}
