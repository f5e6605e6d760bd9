/*
 * Supplies, as overrides of StageActionFactory, the set of classes that make up a pipeline pair:
 * PipelinePairContainer as the graph node model, its process-model type and that type's class, the
 * activity class, and PipelineSourceNode.
 */
package com.bea.alsb.process.messageflow.core.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.entities.PipelinePairActivity;
import com.bea.alsb.process.messageflow.core.model.PipelinePairContainer;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.process.messageflow.core.source.PipelineSourceNode;
import com.bea.alsb.process.messageflow.core.types.PipelinePairType;

/**
 * Produces PipelinePairActivity models.
 */
public class PipelinePairFactory extends StageActionFactory {

    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass() {
        // The cast through the raw Class type converts the literal to the declared wildcard type
        // unchecked.
        return (Class<? extends IDefaultGraphNode>) (Class) PipelinePairContainer.class;
    }

    @Override
    public POType getPOType() {
        // Returns a new instance on each call; getPOTypeClass names the same class.
        return new PipelinePairType();
    }

    @Override
    public Class<? extends POType> getPOTypeClass() {
        return PipelinePairType.class;
    }

    @Override
    public Class<? extends IProcessModelObject> getProcessModelClass() {
        return PipelinePairActivity.class;
    }

    @Override
    public Class<? extends ISourceNode> getSourceNodeClass() {
        return PipelineSourceNode.class;
    }


}
