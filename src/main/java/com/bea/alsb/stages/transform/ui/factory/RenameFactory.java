/*
 * Gives the stage-action framework the classes of the rename action: RenameSourceNode as its
 * source node, RenameNode in the graph, RenameActivity as its process model object and RenameType
 * as its POType.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.transform.ui.entities.RenameActivity;
import com.bea.alsb.stages.transform.ui.model.RenameNode;
import com.bea.alsb.stages.transform.ui.source.RenameSourceNode;
import com.bea.alsb.stages.transform.ui.types.RenameType;

public class RenameFactory extends StageActionFactory {

	@Override
	public Class<? extends ISourceNode> getSourceNodeClass() {
		return RenameSourceNode.class;
	}

	@Override
	public Class<? extends IDefaultGraphNode> getNodeModelClass() {
		// The detour through raw Class turns this into an unchecked cast, so the compiler does not
		// confirm that RenameNode fits IDefaultGraphNode. The same holds for RenameActivity below.
		return (Class<? extends IDefaultGraphNode>) (Class) RenameNode.class;
	}

	@Override
	public Class<? extends IProcessModelObject> getProcessModelClass() {
		return (Class<? extends IProcessModelObject>) (Class) RenameActivity.class;
	}

	@Override
	public POType getPOType() {
		// Creates a new RenameType per call. getPOTypeClass returns the same class, so change both
		// together.
		return new RenameType();
	}

	@Override
	public Class<? extends POType> getPOTypeClass() {
		return RenameType.class;
	}

}
