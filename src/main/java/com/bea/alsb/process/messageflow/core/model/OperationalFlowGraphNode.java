/*
 * Flow node for operational flows: its add button creates an AddOperationalFlowSequence command,
 * and only OperationalFlowBranchNodeActivity models may be inserted.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.commands.GraphCommand;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.messageflow.core.commands.AddOperationalFlowSequence;
import com.bea.alsb.process.messageflow.core.entities.OperationalFlowBranchNodeActivity;

public class OperationalFlowGraphNode extends FlowGraphNode
{
    public OperationalFlowGraphNode( AbstractGraphObject parent,
                                     INodeManager nodeManager,
                                     IProcessModelObject model )
    {
        super( parent, nodeManager, model );
    }

    @Override
    protected GraphCommand getAddCommand( boolean topBranch )
    {
        // topBranch is false when this is called from the inherited add-branch image.
        return new AddOperationalFlowSequence( this, topBranch );
    }

    /**
     * Ignores node, so the inherited same-model check does not apply. Everything other than an
     * OperationalFlowBranchNodeActivity, null included, is refused.
     */
    @Override
    public boolean canInsertChild( IGraphObject node,
                                   IProcessModelObject childModel )
    {
        if ( childModel instanceof OperationalFlowBranchNodeActivity )
        {
            return true;
        }

        return false;
    }

}
