/*
 * Supplies the case factory base with the classes for one case branch of a publish table:
 * PublishTableCaseNode in the graph, PublishTableCase as entity, its source node and its type
 * descriptor. The getters return fixed classes; getPOType alone allocates, creating a new
 * descriptor per call.
 */
package com.bea.alsb.stages.publish.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionCaseFactory;
import com.bea.alsb.stages.publish.ui.entities.PublishTableCase;
import com.bea.alsb.stages.publish.ui.model.PublishTableCaseNode;
import com.bea.alsb.stages.publish.ui.source.PublishTableCaseSourceNode;
import com.bea.alsb.stages.publish.ui.types.PublishTableCaseType;

public class PublishTableCaseFactory extends StageActionCaseFactory
{
    @SuppressWarnings ({"unchecked"})
    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass()
    {
        // Going through raw Class makes the cast compile as unchecked; the annotation above
        // suppresses that warning.
        return (Class<? extends IDefaultGraphNode>) (Class) PublishTableCaseNode.class;
    }


    @Override
    public POType getPOType()
    {
        // New descriptor on each call; nothing is cached.
        return new PublishTableCaseType();
    }


    @Override
    public Class<? extends POType> getPOTypeClass()
    {
        return PublishTableCaseType.class;
    }


    @Override
    public Class<? extends IProcessModelObject> getProcessModelClass()
    {
        return PublishTableCase.class;
    }


    @Override
    public Class<? extends ISourceNode> getSourceNodeClass()
    {
        return PublishTableCaseSourceNode.class;
    }
}
