/*
 * Gives the stage framework the classes that make up a report stage action: the graph node model,
 * the process type, the design-model entity and the source node. The class getters and getPOType
 * must stay consistent with one another, because each one names a part of the same report action.
 */
package com.bea.alsb.stages.logging.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.logging.ui.entities.ReportActivity;
import com.bea.alsb.stages.logging.ui.model.ReportNode;
import com.bea.alsb.stages.logging.ui.source.ReportSourceNode;
import com.bea.alsb.stages.logging.ui.types.ReportType;

/**
 * Report factory implementation
 */
public class ReportFactory extends StageActionFactory
{
    public Class<? extends IDefaultGraphNode> getNodeModelClass()
    {
        return ReportNode.class;
    }

    /**
     * Builds a new ReportType on each call, while getPOTypeClass reports the class without
     * creating an instance.
     */
    public POType getPOType()
    {
        return new ReportType();
    }

    public Class<? extends POType> getPOTypeClass()
    {
        return ReportType.class;
    }

    @SuppressWarnings("unchecked")
    public Class<? extends IProcessModelObject> getProcessModelClass()
    {
        return ReportActivity.class;
    }

    @SuppressWarnings("unchecked")
    public Class<? extends ISourceNode> getSourceNodeClass()
    {
        return ReportSourceNode.class;
    }
}
