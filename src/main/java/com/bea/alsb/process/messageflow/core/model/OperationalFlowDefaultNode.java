/*
 * Concrete FlowBranchNode with no behaviour of its own, a type separate from
 * OperationalFlowBranchNode; construction and all other logic pass straight to the superclass.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class OperationalFlowDefaultNode extends FlowBranchNode
{

    public OperationalFlowDefaultNode( AbstractGraphObject parent,
                                       INodeManager nodeManager,
                                       IProcessModelObject model )
    {
        super( parent, nodeManager, model );
    }
}
