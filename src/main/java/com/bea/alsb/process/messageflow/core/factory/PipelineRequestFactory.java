/*
 * Supplies the set of classes that make up a pipeline request node as overrides of
 * StageActionRequestFactory, unlike the factories built on StageActionFactory: its graph node
 * model, its process-model type and that type's class, the activity class, and the source node
 * class.
 */
package com.bea.alsb.process.messageflow.core.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.entities.PipelineRequestActivity;
import com.bea.alsb.process.messageflow.core.model.PipelineRequestGraphNode;
import com.bea.alsb.process.messageflow.core.service.StageActionRequestFactory;
import com.bea.alsb.process.messageflow.core.source.PipelineRequestSourceNode;
import com.bea.alsb.process.messageflow.core.types.PipelineRequestNodeType;

/**
 *
 * Produces PipelineRequestActivity models.
 */
public class PipelineRequestFactory extends StageActionRequestFactory {

    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass() {
        // The cast through the raw Class type converts the literal to the declared wildcard type
        // unchecked, so the compiler does not check that it implements IDefaultGraphNode.
        return (Class<? extends IDefaultGraphNode>) (Class) PipelineRequestGraphNode.class;
    }

    @Override
    public POType getPOType() {
        // Returns a new instance on each call; getPOTypeClass names the same class.
        return new PipelineRequestNodeType();
    }

    @Override
    public Class<? extends POType> getPOTypeClass() {
        return PipelineRequestNodeType.class;
    }

    @Override
    public Class<? extends IProcessModelObject> getProcessModelClass() {
        return PipelineRequestActivity.class;
    }

    @Override
    public Class<? extends ISourceNode> getSourceNodeClass() {
        return PipelineRequestSourceNode.class;
    }

}
