/*
 * Graph command that adds a new conditional-flow branch to a conditional flow node. The branch is
 * created by the process model's factory, registered as the graph model's new process object, and
 * then inserted into the node's entity group inside one named change set that is committed at the
 * end.
 */
package com.bea.alsb.process.messageflow.core.commands;

import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.commands.GraphCommand;
import com.bea.alsb.process.common.core.internal.graph.menuactions.MenuActionMessages;
import com.bea.alsb.process.messageflow.core.entities.ConditionalFlowBranchNodeActivity;
import com.bea.alsb.process.messageflow.core.model.ConditionalFlowGraphNode;
import com.bea.alsb.process.messageflow.core.types.ConditionalFlowBranchNodeType;

import java.util.List;

public class AddConditionalFlowSequence extends GraphCommand {

    /**
     * The node's model must be an IEntityGroup and its graph model a GraphModel, because
     * doActionPerformed casts both.
     */
    ConditionalFlowGraphNode node;

    boolean insertFirst;

    public AddConditionalFlowSequence(ConditionalFlowGraphNode node, boolean insertFirst) {
        this.node = node;
        this.insertFirst = insertFirst;
    }

    protected void doActionPerformed() {
        IGraphModel graphModel = node.getGraphModel();
        // The factory result is cast, so it must be a ConditionalFlowBranchNodeActivity for this
        // branch node type.
        ConditionalFlowBranchNodeActivity newBranch = (ConditionalFlowBranchNodeActivity) ((GraphModel) graphModel)
            .getProcessModel().getFactory().createProcessModelObject(new ConditionalFlowBranchNodeType());
        graphModel.setNewProcessObject(newBranch);

        IEntityGroup entityGroup = (IEntityGroup) node.getModel();

        entityGroup.getChangeManager().beginChanges(MenuActionMessages.getString("addBranch"));
        List entities = entityGroup.getEntities();
        // Inserts first when insertFirst is set; otherwise after the second-to-last entity, so the
        // branch lands just before the last one.
        // With 4 entities it goes after index 2. One entity gives -1 and a null insertAfter; the
        // group must not be empty.
        int insertLocation = insertFirst ? -1 : entities.size() - 2;
        IEntity insertAfter = insertLocation == -1 ? null : (IEntity) entities.get(insertLocation);

        entityGroup.insertEntity(insertAfter, newBranch);
        // The insert is committed as one change labelled with the addBranch message. If
        // insertEntity throws, commitChanges is never reached.
        entityGroup.getChangeManager().commitChanges();
    }

}
