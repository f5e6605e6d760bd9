/*
 * Supplies the default factory base with the classes for the otherwise branch of a publish table:
 * the otherwise graph node, the PublishTableOtherwise entity, its source node and its descriptor.
 * Each class getter returns the same class every time, whereas getPOType constructs a new
 * PublishTableOtherwiseType on every call.
 */
package com.bea.alsb.stages.publish.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionDefaultFactory;
import com.bea.alsb.stages.publish.ui.entities.PublishTableOtherwise;
import com.bea.alsb.stages.publish.ui.model.PublishTableOtherwiseNode;
import com.bea.alsb.stages.publish.ui.source.PublishTableOtherwiseSourceNode;
import com.bea.alsb.stages.publish.ui.types.PublishTableOtherwiseType;

public class PublishTableDefaultFactory extends StageActionDefaultFactory
{

    @SuppressWarnings ({"unchecked"})
    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass()
    {
        // The cast passes through the raw Class type so it compiles as an unchecked conversion;
        // its warning is suppressed by the annotation.
        return (Class<? extends IDefaultGraphNode>) (Class) PublishTableOtherwiseNode.class;
    }


    @Override
    public POType getPOType()
    {
        // No cached instance is kept; each call allocates.
        return new PublishTableOtherwiseType();
    }


    @Override
    public Class<? extends POType> getPOTypeClass()
    {
        return PublishTableOtherwiseType.class;
    }


    @Override
    public Class<? extends IProcessModelObject> getProcessModelClass()
    {
        return PublishTableOtherwise.class;
    }


    @Override
    public Class<? extends ISourceNode> getSourceNodeClass()
    {
        return PublishTableOtherwiseSourceNode.class;
    }

}
