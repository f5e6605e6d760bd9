/*
 * Adds a new branch to a flow. It creates a scope activity through the process model's factory and
 * records it as the new process object. It then puts the activity first or last in the flow's
 * entities, inside one named change set.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.design.types.ScopeType;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.bpel.core.internal.graph.menuactions.MenuActionMessages;
import com.bea.alsb.process.bpel.core.internal.graph.nodes.FlowGraphNode;

public class AddFlowSequence extends GraphCommand {
    /**
     * The flow's graph node, whose model must be an IFlow and whose graph model must be a
     * BPELGraphModel, or the casts below fail.
     */
    FlowGraphNode node;
    /**
     * True puts the new activity at the front of the flow, false appends it.
     */
    boolean insertFirst;

    public AddFlowSequence(FlowGraphNode node, boolean insertFirst) {
        this.node = node;
        this.insertFirst = insertFirst;
    }

    protected void doActionPerformed() {
        BPELGraphModel model = (BPELGraphModel) node.getGraphModel();
        IActivity activity = (IActivity) model.getProcessModel().getFactory().createProcessModelObject(new ScopeType());
        model.setNewProcessObject(activity);
        IFlow flow = (IFlow) node.getModel();
        // Opening the change set before the insert and committing it after groups the change under
        // the addBranch label.
        flow.getChangeManager().beginChanges(MenuActionMessages.getString("addBranch"));
        if (insertFirst) {
        	flow.insertEntity(null, activity);
        } else {
        	flow.addEntity(activity);
        }
        flow.getChangeManager().commitChanges();
    }
}
