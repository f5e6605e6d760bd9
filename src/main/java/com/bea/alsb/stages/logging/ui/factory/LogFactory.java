/*
 * Gives the stage framework the classes that make up a log stage action: the graph node model, the
 * process type, the design-model entity and the source node. The class getters and getPOType must
 * stay consistent with one another, because each one names a part of the same log action.
 */
package com.bea.alsb.stages.logging.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.logging.ui.entities.LogActivity;
import com.bea.alsb.stages.logging.ui.model.LogNode;
import com.bea.alsb.stages.logging.ui.source.LogSourceNode;
import com.bea.alsb.stages.logging.ui.types.LoggingType;

/**
 * Logging factory implementation
 */
public class LogFactory extends StageActionFactory
{
    public Class<? extends IDefaultGraphNode> getNodeModelClass()
    {
        return LogNode.class;
    }

    /**
     * Builds a new LoggingType on each call, while getPOTypeClass reports the class without
     * creating an instance.
     */
    public POType getPOType()
    {
        return new LoggingType();
    }

    public Class<? extends POType> getPOTypeClass()
    {
        return LoggingType.class;
    }

    @SuppressWarnings("unchecked")
    public Class<? extends IProcessModelObject> getProcessModelClass()
    {
        return LogActivity.class;
    }

    @SuppressWarnings("unchecked")
    public Class<? extends ISourceNode> getSourceNodeClass()
    {
        return LogSourceNode.class;
    }
}
