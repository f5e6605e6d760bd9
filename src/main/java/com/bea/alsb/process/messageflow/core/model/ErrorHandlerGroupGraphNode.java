/*
 * Right-wing graph node for an error-handler group. It matches its base except that getBottomGap()
 * returns 0.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.RightWingGraphNode;

public class ErrorHandlerGroupGraphNode extends RightWingGraphNode {
    public ErrorHandlerGroupGraphNode(AbstractGraphObject owner, INodeManager manager, IProcessModelObject modelObject) {
        super(owner, manager, modelObject);
    }

    protected int getBottomGap() {
        return 0;
    }
}
