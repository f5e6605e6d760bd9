/*
 * Opens the source of the single selected node through its model's source info; the action is
 * enabled only while a single node is selected.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

/**
 * Shows the source of the selected node.
 */
public class ViewSource extends BaseAction {
    protected ViewSource(BPELGraphModel model) {
        super(model, "source", null);
    }

    public void refresh() {
        setEnabled(getSingleSelectedDefaultGraphNode() != null);
    }

    public void perform() {
        final DefaultGraphNode defaultGraphNode =
            getSingleSelectedDefaultGraphNode();

        // The selection is read again at perform time, so a missing node does nothing; the node's
        // model is used without a null check.
        if (defaultGraphNode != null) {
            defaultGraphNode.getModel().getSourceInfo().viewSource();
        }
    }
}
