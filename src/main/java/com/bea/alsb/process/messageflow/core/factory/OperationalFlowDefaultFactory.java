/*
 * Supplies, as overrides of StageActionFactory, the set of classes that make up the default branch
 * of an operational flow: its graph node model, its process-model type and that type's class, the
 * activity class, and the source node class.
 */
package com.bea.alsb.process.messageflow.core.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.entities.OperationalFlowDefaultNodeActivity;
import com.bea.alsb.process.messageflow.core.model.OperationalFlowDefaultNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.process.messageflow.core.source.OperationalFlowDefaultSourceNode;
import com.bea.alsb.process.messageflow.core.types.OperationalFlowDefaultNodeType;

/**
 *
 * Factory for the operationalFlow default branch
 */
public class OperationalFlowDefaultFactory extends StageActionFactory {

    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass() {
        // The cast through the raw Class type converts the literal to the declared wildcard type
        // unchecked, so the compiler does not check that it implements IDefaultGraphNode.
        return (Class<? extends IDefaultGraphNode>) (Class) OperationalFlowDefaultNode.class;
    }

    @Override
    public POType getPOType() {
        // Returns a new instance on each call; getPOTypeClass names the same class.
        return new OperationalFlowDefaultNodeType();
    }

    @Override
    public Class<? extends POType> getPOTypeClass() {
        return OperationalFlowDefaultNodeType.class;
    }

    @Override
    public Class<? extends IProcessModelObject> getProcessModelClass() {
        return OperationalFlowDefaultNodeActivity.class;
    }

    @Override
    public Class<? extends ISourceNode> getSourceNodeClass() {
        return OperationalFlowDefaultSourceNode.class;
    }
}
