/*
 * Graph node for a branch of a pick; it adds nothing to BranchGraphNode and only passes its
 * constructor arguments on.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class PickBranchGraphNode extends BranchGraphNode
{

    public PickBranchGraphNode(AbstractGraphObject graphObject,
            INodeManager nodeManager, IProcessModelObject processModel)
    {
        super(graphObject, nodeManager, processModel);
    }

}
