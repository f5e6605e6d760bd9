/*
 * Supplies, as overrides of StageActionFactory, the set of classes that make up an error handler
 * group: its graph node model, its process-model type and that type's class,
 * ErrorHandlerGroupActivityNew as the model object, and the source node class.
 */
package com.bea.alsb.process.messageflow.core.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.entities.ErrorHandlerGroupActivityNew;
import com.bea.alsb.process.messageflow.core.model.ErrorHandlerGroupGraphNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.process.messageflow.core.source.ErrorHandlerGroupSourceNodeNew;
import com.bea.alsb.process.messageflow.core.types.ErrorHandlerGroupType;

/**
 *
 * Produces ErrorHandlerGroupActivityNew models.
 */
public class ErrorHandlerGroupFactory extends StageActionFactory {

    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass() {
        // The cast through the raw Class type converts the literal to the declared wildcard type
        // unchecked.
        return (Class<? extends IDefaultGraphNode>) (Class) ErrorHandlerGroupGraphNode.class;
    }

    @Override
    public POType getPOType() {
        // Returns a new instance on each call; getPOTypeClass names the same class.
        return new ErrorHandlerGroupType();
    }

    @Override
    public Class<? extends POType> getPOTypeClass() {
        return ErrorHandlerGroupType.class;
    }

    @Override
    public Class<? extends IProcessModelObject> getProcessModelClass() {
        // The same unchecked raw-Class cast is used here, so the compiler does not check that it
        // implements IProcessModelObject.
        return (Class<? extends IProcessModelObject>) (Class) ErrorHandlerGroupActivityNew.class;
    }

    @Override
    public Class<? extends ISourceNode> getSourceNodeClass() {
        return ErrorHandlerGroupSourceNodeNew.class;
    }

}
