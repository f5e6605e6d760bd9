/*
 * Supplies, as overrides of StageActionFactory, the set of classes that make up a conditional-flow
 * branch: its graph node model, its process-model type and that type's class, the process-model
 * object class, and the source node class.
 */
package com.bea.alsb.process.messageflow.core.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.entities.ConditionalFlowBranchNodeActivity;
import com.bea.alsb.process.messageflow.core.model.ConditionalFlowBranchNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.process.messageflow.core.source.ConditionalFlowBranchSourceNode;
import com.bea.alsb.process.messageflow.core.types.ConditionalFlowBranchNodeType;

/**
 *
 * Factory for the ConditionalFlow branch
 */
public class ConditionalFlowBranchFactory extends StageActionFactory {

    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass() {
        // The cast through the raw Class type converts the literal to the declared wildcard type
        // unchecked, so the compiler does not check that it implements IDefaultGraphNode.
        return (Class<? extends IDefaultGraphNode>) (Class) ConditionalFlowBranchNode.class;
    }

    @Override
    public POType getPOType() {
        // Returns a new instance on each call; getPOTypeClass names the same class.
        return new ConditionalFlowBranchNodeType();
    }

    @Override
    public Class<? extends POType> getPOTypeClass() {
        return ConditionalFlowBranchNodeType.class;
    }

    @Override
    public Class<? extends IProcessModelObject> getProcessModelClass() {
        return ConditionalFlowBranchNodeActivity.class;
    }

    @Override
    public Class<? extends ISourceNode> getSourceNodeClass() {
        return ConditionalFlowBranchSourceNode.class;
    }
}
