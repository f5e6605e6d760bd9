/*
 * Group entity for one branch of an if-then, holding the actions of that branch. As with the
 * for-each group, each inserted entity is pruned by
 * StageActionSourceNodeUtils.removeUnsupportedChildren after insertion, and the insert-child
 * message logic is left to that same utility class. Unlike it, this group reports that it can
 * neither be broken nor collapsed.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.design.common.EntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;

import javax.swing.event.EventListenerList;

public class IfThenBranchActivity extends EntityGroup {

    protected EventListenerList eventListeners = new EventListenerList();

    public IfThenBranchActivity(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    @Override
    public void insertEntity(IEntity preceeding, IEntity entity) {
        // Insertion happens first, so the pruning works on the entity already placed in this
        // branch.
        super.insertEntity(preceeding, entity);

        StageActionSourceNodeUtils.removeUnsupportedChildren(entity);
    }

    public String getInsertChildMessage() {
        return StageActionSourceNodeUtils.getInsertChildMessage();
    }

    public boolean showInsertChildMessage(IProcessModelObject sourceObject, IProcessModelObject targetObject) {
        return StageActionSourceNodeUtils.showInsertChildMessage(this, sourceObject, targetObject);
    }

    public boolean canBreak() {
        return false;
    }

    public boolean canCollapse() {
        return false;
    }
}
