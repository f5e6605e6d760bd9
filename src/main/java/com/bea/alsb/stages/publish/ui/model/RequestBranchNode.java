/*
 * Graph node for a request branch, which leaves the choice of allowed children to the shared
 * stage-action helper instead of deciding itself.
 */
package com.bea.alsb.stages.publish.ui.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IndicatorActionBranchNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;

public class RequestBranchNode extends IndicatorActionBranchNode
{
    public RequestBranchNode(AbstractGraphObject parent, INodeManager nodeManager, IProcessModelObject processObject)
    {
        super(parent, nodeManager, processObject);
    }

    @Override
    public boolean canInsertChild(IGraphObject childObject, IProcessModelObject processChild)
    {
        // Only this node's process model and the candidate's are passed on; childObject plays no
        // part.
        return StageActionSourceNodeUtils.canInsertChild(mProcess, processChild);
    }
}
