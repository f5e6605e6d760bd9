/*
 * Model group for a publish action. Like the dynamic variant, it starts with a single request
 * action child. It also sets clipboard rules: copy is always allowed, while cut and delete share
 * one check that stops a publish table branch from losing its last child.
 */
package com.bea.alsb.stages.publish.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.publish.ui.source.PublishSourceNode;
import com.bea.alsb.stages.publish.ui.types.PublishType;

public class PublishActivity extends CollapsableEntityGroup implements IHasDescription {

    public PublishActivity(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }


    @Override
    public void initializeDefault() {
        RequestActionActivity requestAction = new RequestActionActivity(processModel, null);
        requestAction.initializeDefault();
        addProcessModelObject(requestAction);
    }

    public POType getPOType() {
        return new PublishType();
    }

    @Override
    public boolean canCopy() {
        return true;
    }

    @Override
    public boolean canCut() {
        // Cut follows the delete rule, because cutting removes the node.
        return canDelete();
    }

    @Override
    public boolean canDelete() {
        // A publish that is the only child of a case or otherwise branch cannot be deleted or cut,
        // so each branch keeps at least one action. A publish under any other parent can be
        // deleted.
        if (this.getParent() instanceof PublishTableBranchActivity) {
            if (((PublishTableBranchActivity) this.getParent()).getChildCount() == 1) {
                return false;
            }
        }
        return true;
    }

    public String getDescription() {
        // Assumes the source node is a PublishSourceNode; any other node type fails the cast.
        return ((PublishSourceNode)sourceNode).getElement().getComment();
    }

}
