/*
 * Supplies, as overrides of StageActionFactory, the set of classes that make up an error handler
 * node: its graph node model, its process-model type and that type's class, the activity class,
 * and the source node class.
 */
package com.bea.alsb.process.messageflow.core.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.entities.ErrorHandlerActivity;
import com.bea.alsb.process.messageflow.core.model.ErrorHandlerNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.process.messageflow.core.source.ErrorHandlerSourceNode;
import com.bea.alsb.process.messageflow.core.types.ErrorHandlerType;

/**
 * Produces ErrorHandlerActivity models.
 */
public class ErrorHandlerFactory extends StageActionFactory {

    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass() {
        // The cast through the raw Class type converts the literal to the declared wildcard type
        // unchecked, with no compile-time check against IDefaultGraphNode.
        return (Class<? extends IDefaultGraphNode>) (Class) ErrorHandlerNode.class;
    }

    @Override
    public POType getPOType() {
        // Returns a new instance on each call; getPOTypeClass names the same class.
        return new ErrorHandlerType();
    }

    @Override
    public Class<? extends POType> getPOTypeClass() {
        return ErrorHandlerType.class;
    }

    @Override
    public Class<? extends IProcessModelObject> getProcessModelClass() {
        return ErrorHandlerActivity.class;
    }

    @Override
    public Class<? extends ISourceNode> getSourceNodeClass() {
        return ErrorHandlerSourceNode.class;
    }
}
