/*
 * Supplies, as overrides of StageActionFactory, the set of classes that make up a conditional flow
 * node: its graph node model, its process-model type and that type's class, the activity class,
 * and the source node class.
 */
package com.bea.alsb.process.messageflow.core.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.entities.ConditionalFlowActivity;
import com.bea.alsb.process.messageflow.core.model.ConditionalFlowGraphNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.process.messageflow.core.source.ConditionalFlowSourceNode;
import com.bea.alsb.process.messageflow.core.types.ConditionalFlowType;

/**
 *
 * Produces ConditionalFlowActivity models.
 */
public class ConditionalFlowFactory extends StageActionFactory {

    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass() {
        // The cast through the raw Class type converts the literal to the declared wildcard type
        // unchecked, so the compiler does not check that it implements IDefaultGraphNode.
        return (Class<? extends IDefaultGraphNode>) (Class) ConditionalFlowGraphNode.class;
    }

    @Override
    public POType getPOType() {
        // Returns a new instance on each call; getPOTypeClass names the same class.
        return new ConditionalFlowType();
    }

    @Override
    public Class<? extends POType> getPOTypeClass() {
        return ConditionalFlowType.class;
    }

    @Override
    public Class<? extends IProcessModelObject> getProcessModelClass() {
        return ConditionalFlowActivity.class;
    }

    @Override
    public Class<? extends ISourceNode> getSourceNodeClass() {
        return ConditionalFlowSourceNode.class;
    }


}
