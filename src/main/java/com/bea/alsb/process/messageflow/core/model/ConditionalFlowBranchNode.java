/*
 * Flow branch node for a conditional flow branch. It adds nothing to FlowBranchNode, so insertion
 * rules, links and indicator come from there unchanged.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class ConditionalFlowBranchNode extends FlowBranchNode {
    public ConditionalFlowBranchNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject model) {
        super(parent, nodeManager, model);
    }
}
