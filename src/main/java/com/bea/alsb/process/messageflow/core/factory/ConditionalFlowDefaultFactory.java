/*
 * Supplies, as overrides of StageActionFactory, the set of classes that make up the default branch
 * of a conditional flow: its graph node model, its process-model type and that type's class, the
 * process-model object class, and the source node class.
 */
package com.bea.alsb.process.messageflow.core.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.entities.ConditionalFlowDefaultNodeActivity;
import com.bea.alsb.process.messageflow.core.model.ConditionalFlowDefaultNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.process.messageflow.core.source.ConditionalFlowDefaultSourceNode;
import com.bea.alsb.process.messageflow.core.types.ConditionalFlowDefaultNodeType;

/**
 *
 * Factory for the ConditionalFlow default branch
 */
public class ConditionalFlowDefaultFactory extends StageActionFactory {

    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass() {
        // The cast through the raw Class type converts the literal to the declared wildcard type
        // unchecked, so the compiler does not check that it implements IDefaultGraphNode.
        return (Class<? extends IDefaultGraphNode>) (Class) ConditionalFlowDefaultNode.class;
    }

    @Override
    public POType getPOType() {
        // Returns a new instance on each call; getPOTypeClass names the same class.
        return new ConditionalFlowDefaultNodeType();
    }

    @Override
    public Class<? extends POType> getPOTypeClass() {
        return ConditionalFlowDefaultNodeType.class;
    }

    @Override
    public Class<? extends IProcessModelObject> getProcessModelClass() {
        return ConditionalFlowDefaultNodeActivity.class;
    }

    @Override
    public Class<? extends ISourceNode> getSourceNodeClass() {
        return ConditionalFlowDefaultSourceNode.class;
    }
}
