/*
 * Graph node for a publish table, built on the switch node, that decides which branches may be
 * added: any number of cases, but at most one otherwise branch.
 */
package com.bea.alsb.stages.publish.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.messageflow.core.design.entities.ISwitch;
import com.bea.alsb.process.messageflow.core.model.IStageAction;
import com.bea.alsb.process.messageflow.core.model.SwitchGraphNode;
import com.bea.alsb.stages.publish.ui.entities.PublishTableCase;
import com.bea.alsb.stages.publish.ui.entities.PublishTableOtherwise;

public class PublishTableContainer extends SwitchGraphNode implements
    IStageAction
{

    public PublishTableContainer(AbstractGraphObject parent,
        INodeManager nodeManager, IProcessModelObject processObject)
    {
        // The process object must be an ISwitch; any other type throws ClassCastException before
        // the superclass runs.
        super(parent, nodeManager, (ISwitch) processObject);               
    }

    @Override
    public boolean canInsertChild(IGraphObject childObject, IProcessModelObject processChild)
    {
        if (processChild instanceof PublishTableCase)
        {
            return true;
        }
        else if (processChild instanceof PublishTableOtherwise &&
                 mProcess.getChildCount(PublishTableOtherwise.class) == 0)
        {
            return true;
        }
        
        return false;
    }

}
