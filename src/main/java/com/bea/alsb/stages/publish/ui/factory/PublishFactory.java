/*
 * Supplies the stage-action framework with the classes behind a plain publish action:
 * PublishContainer as graph node, PublishActivity as process entity, PublishSourceNode as source
 * node and PublishType as its descriptor. All getters return fixed classes, while getPOType
 * creates a new descriptor each time it is asked.
 */
package com.bea.alsb.stages.publish.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.publish.ui.entities.PublishActivity;
import com.bea.alsb.stages.publish.ui.model.PublishContainer;
import com.bea.alsb.stages.publish.ui.source.PublishSourceNode;
import com.bea.alsb.stages.publish.ui.types.PublishType;

public class PublishFactory extends StageActionFactory
{
    @SuppressWarnings ({"unchecked"})
    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass()
    {
        // The detour through the raw Class type lets this narrowing compile as an unchecked cast,
        // silenced by the annotation.
        return (Class<? extends IDefaultGraphNode>) (Class) PublishContainer.class;
    }


    @Override
    public POType getPOType()
    {
        // Built anew per call rather than cached.
        return new PublishType();
    }


    @Override
    public Class<? extends POType> getPOTypeClass()
    {
        return PublishType.class;
    }


    @SuppressWarnings ({"unchecked"})
    @Override
    public Class<? extends IProcessModelObject> getProcessModelClass()
    {
        return PublishActivity.class;
    }


    @Override
    public Class<? extends ISourceNode> getSourceNodeClass()
    {
        return PublishSourceNode.class;
    }
}
