/*
 * Supplies the stage-action framework with the four classes and the type descriptor that make up a
 * dynamic publish action: the graph node model, the process model entity, the source node and the
 * POType. Each getter returns a fixed class, except getPOType, which builds a new descriptor on
 * every call.
 */
package com.bea.alsb.stages.publish.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionFactory;
import com.bea.alsb.stages.publish.ui.entities.DynamicPublishActivity;
import com.bea.alsb.stages.publish.ui.model.DynamicPublishContainer;
import com.bea.alsb.stages.publish.ui.source.DynamicPublishSourceNode;
import com.bea.alsb.stages.publish.ui.types.DynamicPublishType;

public class DynamicPublishFactory extends StageActionFactory
{
    @SuppressWarnings ({"unchecked"})
    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass()
    {
        // Casting through the raw Class type turns a narrowing the compiler would reject into an
        // unchecked cast, whose warning the annotation above hides.
        return (Class<? extends IDefaultGraphNode>) (Class) DynamicPublishContainer.class;
    }


    @Override
    public POType getPOType()
    {
        // A fresh instance per call, so callers never share one descriptor object.
        return new DynamicPublishType();
    }


    @Override
    public Class<? extends POType> getPOTypeClass()
    {
        return DynamicPublishType.class;
    }


    @Override
    public Class<? extends IProcessModelObject> getProcessModelClass()
    {
        return DynamicPublishActivity.class;
    }


    @Override
    public Class<? extends ISourceNode> getSourceNodeClass()
    {
        return DynamicPublishSourceNode.class;
    }
}
