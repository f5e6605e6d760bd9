/*
 * Deletes graph nodes with partner link cleanup. An invoke node or a group node goes to
 * InvokeDeleteHandler, which removes the node and then any partner link no other invoke uses.
 * Every other node is simply removed.
 */
package com.bea.alsb.process.flow.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.Delete;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.flow.core.design.activities.IFlowInvoke;

public class FlowDeleteAction extends Delete {

    public FlowDeleteAction(BPELGraphModel graphModel) {
        super(graphModel);
    }

    protected void handleRemoveNode(DefaultGraphNode node) {
        Object model = node.getModel();
        if (model instanceof IFlowInvoke) {
            InvokeDeleteHandler.handleInvokeDelete(node);
        } else if ((Object) node instanceof GroupGraphNode) {
            InvokeDeleteHandler.handleGroupGraphNodeDelete((GroupGraphNode) (Object) node);
        } else {
            node.removeNode();
        }
    }
}
