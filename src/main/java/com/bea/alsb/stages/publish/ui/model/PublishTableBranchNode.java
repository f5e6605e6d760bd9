/*
 * Abstract base shared by the case and otherwise branches of a publish table, whose one added rule
 * is that such a branch accepts only publish actions as children.
 */
package com.bea.alsb.stages.publish.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IndicatorActionBranchNode;
import com.bea.alsb.stages.publish.ui.entities.PublishActivity;

public abstract class PublishTableBranchNode extends IndicatorActionBranchNode
{
    public PublishTableBranchNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject processObject)
    {
        super(parent, nodeManager, processObject);
    }


    @Override
    public boolean canInsertChild(IGraphObject childObject, IProcessModelObject processChild)
    {
        // The decision rests on the process model object alone; childObject is ignored, and a null
        // processChild fails instanceof and is refused.
        if (processChild instanceof  PublishActivity)
        {
            return true;
        }

        return false;
    }
}
