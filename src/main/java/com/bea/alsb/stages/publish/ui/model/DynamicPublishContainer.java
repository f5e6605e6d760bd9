/*
 * Graph node for a dynamic publish action: it adds nothing to RequestResponseGraphNode but the
 * IStageAction marker, and hands parent, node manager and process object straight to the
 * superclass constructor.
 */
package com.bea.alsb.stages.publish.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.messageflow.core.model.IStageAction;
import com.bea.alsb.process.messageflow.core.model.RequestResponseGraphNode;

public class DynamicPublishContainer extends RequestResponseGraphNode implements IStageAction
{
    public DynamicPublishContainer(AbstractGraphObject parent,
        INodeManager nodeManager, IProcessModelObject processObject)
    {
        super(parent, nodeManager, processObject);        
    }
}
