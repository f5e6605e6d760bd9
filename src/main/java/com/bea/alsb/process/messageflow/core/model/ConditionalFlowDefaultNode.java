/*
 * Flow branch node for a conditional flow's default branch, with all behaviour inherited from
 * FlowBranchNode. ConditionalFlowGraphNode refuses insertion requests that name it as the child
 * node.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class ConditionalFlowDefaultNode extends FlowBranchNode {
    public ConditionalFlowDefaultNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject model) {
        super(parent, nodeManager, model);
    }
}
