/*
 * Gives the stage-action framework the classes of the reply action: ReplySourceNode as its source
 * node, ReplyNode in the graph, ReplyActivity as its process model object and ReplyType as its
 * POType.
 */
package com.bea.alsb.stages.transform.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.transform.ui.entities.ReplyActivity;
import com.bea.alsb.stages.transform.ui.model.ReplyNode;
import com.bea.alsb.stages.transform.ui.source.ReplySourceNode;
import com.bea.alsb.stages.transform.ui.types.ReplyType;

public class ReplyFactory extends StageActionFactory {

	@Override
	public Class<? extends ISourceNode> getSourceNodeClass() {
		return ReplySourceNode.class;
	}

	@Override
	public Class<? extends IDefaultGraphNode> getNodeModelClass() {
		// The unchecked raw-Class cast means the compiler does not confirm that ReplyNode fits
		// IDefaultGraphNode. ReplyActivity below is cast in the same way.
		return (Class<? extends IDefaultGraphNode>) (Class) ReplyNode.class;
	}

	@Override
	public Class<? extends IProcessModelObject> getProcessModelClass() {
		return (Class<? extends IProcessModelObject>) (Class) ReplyActivity.class;
	}

	@Override
	public POType getPOType() {
		// A new ReplyType is made on each call. getPOTypeClass must keep naming this same class.
		return new ReplyType();
	}

	@Override
	public Class<? extends POType> getPOTypeClass() {
		return ReplyType.class;
	}

}
