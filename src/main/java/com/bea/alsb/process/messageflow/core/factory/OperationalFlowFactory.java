/*
 * Supplies, as overrides of StageActionFactory, the set of classes that make up an operational
 * flow: its graph node model, its process-model type and that type's class, the activity class,
 * and the source node class.
 */
package com.bea.alsb.process.messageflow.core.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.entities.OperationalFlowActivity;
import com.bea.alsb.process.messageflow.core.model.OperationalFlowGraphNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.process.messageflow.core.source.OperationalFlowSourceNode;
import com.bea.alsb.process.messageflow.core.types.OperationalFlowType;

/**
 * 
 * Produces OperationalFlowActivity models.
 */
public class OperationalFlowFactory extends StageActionFactory {

	@Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass() {
		// The cast through the raw Class type converts the literal to the declared wildcard type
		// unchecked, with no compile-time check against IDefaultGraphNode.
		return (Class<? extends IDefaultGraphNode>) (Class) OperationalFlowGraphNode.class;
	}

	@Override
    public POType getPOType() {
		// Returns a new instance on each call; getPOTypeClass names the same class.
		return new OperationalFlowType();
	}

	@Override
    public Class<? extends POType> getPOTypeClass() {
		return OperationalFlowType.class;
	}

	@Override
    public Class<? extends IProcessModelObject> getProcessModelClass() {
		return OperationalFlowActivity.class;
	}

	@Override
    public Class<? extends ISourceNode> getSourceNodeClass() {
		return OperationalFlowSourceNode.class;
	}

}
