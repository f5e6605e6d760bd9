/*
 * Graph node for a conditional flow that accepts only conditional branch activities as children
 * and adds them through an AddConditionalFlowSequence command.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.commands.GraphCommand;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.messageflow.core.commands.AddConditionalFlowSequence;
import com.bea.alsb.process.messageflow.core.entities.ConditionalFlowBranchNodeActivity;

public class ConditionalFlowGraphNode extends FlowGraphNode {


    public ConditionalFlowGraphNode(AbstractGraphObject owner, INodeManager manager, IProcessModelObject processModelObject) {
        super(owner, manager, processModelObject);
    }

    /**
     * When the given child node is the default branch, the answer is false even for a branch
     * activity. Otherwise only ConditionalFlowBranchNodeActivity models are accepted, and null is
     * refused.
     */
    public boolean canInsertChild(IGraphObject childIGraphNode, IProcessModelObject processModelObject) {
        if(childIGraphNode instanceof ConditionalFlowDefaultNode) {
            return false;
        }

        if(processModelObject instanceof ConditionalFlowBranchNodeActivity) {
            return true;
        }
        return false;
    }

    /**
     * insertIfPresent is passed unchanged to the command.
     */
    protected GraphCommand getAddCommand(boolean insertIfPresent) {
        return new AddConditionalFlowSequence
                (this, insertIfPresent);
    }

}
