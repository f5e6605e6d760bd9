/*
 * Supplies the request factory base with the classes for a request branch: RequestBranchNode in
 * the graph, RequestActionActivity as the process entity, RequestSourceNode and the
 * RequestActionType descriptor. The class getters return fixed values, and getPOType constructs a
 * new RequestActionType whenever it is called.
 */
package com.bea.alsb.stages.publish.ui.factory;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.service.StageActionRequestFactory;
import com.bea.alsb.stages.publish.ui.entities.RequestActionActivity;
import com.bea.alsb.stages.publish.ui.model.RequestBranchNode;
import com.bea.alsb.stages.publish.ui.source.RequestSourceNode;
import com.bea.alsb.stages.publish.ui.types.RequestActionType;

public class RequestFactory extends StageActionRequestFactory
{
    @SuppressWarnings ({"unchecked"})
    @Override
    public Class<? extends IDefaultGraphNode> getNodeModelClass()
    {
        // Casting via the raw Class type makes the compiler accept this as an unchecked cast,
        // which the annotation above keeps quiet.
        return (Class<? extends IDefaultGraphNode>) (Class) RequestBranchNode.class;
    }


    @Override
    public POType getPOType()
    {
        // Returns a new descriptor each time rather than a shared one.
        return new RequestActionType();
    }


    @Override
    public Class<? extends POType> getPOTypeClass()
    {
        return RequestActionType.class;
    }


    @SuppressWarnings ({"unchecked"})
    @Override
    public Class<? extends IProcessModelObject> getProcessModelClass()
    {
        return RequestActionActivity.class;
    }


    @Override
    public Class<? extends ISourceNode> getSourceNodeClass()
    {
        return RequestSourceNode.class;
    }
}
