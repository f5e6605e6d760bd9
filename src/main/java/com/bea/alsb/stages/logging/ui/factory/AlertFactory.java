/*
 * Gives the stage framework the classes that make up an alert stage action: the graph node model,
 * the process type, the design-model entity and the source node. The class getters and getPOType
 * must stay consistent with one another, because each one names a part of the same alert action.
 */
package com.bea.alsb.stages.logging.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.logging.ui.entities.AlertActivity;
import com.bea.alsb.stages.logging.ui.model.AlertNode;
import com.bea.alsb.stages.logging.ui.source.AlertSourceNode;
import com.bea.alsb.stages.logging.ui.types.AlertType;

/**
 * Alert factory implementation
 */
public class AlertFactory extends StageActionFactory
{
    public Class<? extends IDefaultGraphNode> getNodeModelClass()
    {
        return AlertNode.class;
    }

    /**
     * Builds a new AlertType on each call, while getPOTypeClass reports the class without creating
     * an instance.
     */
    public POType getPOType()
    {
        return new AlertType();
    }

    public Class<? extends POType> getPOTypeClass()
    {
        return AlertType.class;
    }

    @SuppressWarnings("unchecked")
    public Class<? extends IProcessModelObject> getProcessModelClass()
    {
        return AlertActivity.class;
    }

    @SuppressWarnings("unchecked")
    public Class<? extends ISourceNode> getSourceNodeClass()
    {
        return AlertSourceNode.class;
    }
}
