/*
 * Supplies the stage-action framework with the classes behind a publish table action:
 * PublishTableContainer as the switch-like graph node, PublishTableActivity as entity,
 * PublishTableSourceNode and PublishTableType. Class getters return constants, and getPOType makes
 * a new descriptor on each call.
 */
package com.bea.alsb.stages.publish.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.publish.ui.entities.PublishTableActivity;
import com.bea.alsb.stages.publish.ui.model.PublishTableContainer;
import com.bea.alsb.stages.publish.ui.source.PublishTableSourceNode;
import com.bea.alsb.stages.publish.ui.types.PublishTableType;

public class PublishTableFactory extends StageActionFactory
{
    @SuppressWarnings ({"unchecked"})
    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass()
    {
        // The raw Class step turns this narrowing into an unchecked cast that compiles, its
        // warning hidden by the annotation.
        return (Class<? extends IDefaultGraphNode>) (Class) PublishTableContainer.class;
    }


    @Override
    public POType getPOType()
    {
        // Creates a separate descriptor per call.
        return new PublishTableType();
    }


    @Override
    public Class<? extends POType> getPOTypeClass()
    {
        return PublishTableType.class;
    }


    @SuppressWarnings ({"unchecked"})
    @Override
    public Class<? extends IProcessModelObject> getProcessModelClass()
    {
        return PublishTableActivity.class;
    }


    @Override
    public Class<? extends ISourceNode> getSourceNodeClass()
    {
        return PublishTableSourceNode.class;
    }
}
