/*
 * Shared base for the case and otherwise branches of a publish table. Inserting an entity first
 * delegates to the group, then StageActionSourceNodeUtils strips children the stage does not
 * support from the inserted entity. The insert-message methods delegate to the same helper, and a
 * branch can be neither broken nor collapsed.
 */
package com.bea.alsb.stages.publish.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.design.common.EntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;

import javax.swing.event.EventListenerList;

public class PublishTableBranchActivity extends EntityGroup {
    protected EventListenerList eventListeners = new EventListenerList();

    public PublishTableBranchActivity(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public void insertEntity(IEntity after, IEntity toInserted) {
        super.insertEntity(after, toInserted);
        // The cleanup runs on the entity after it has been inserted into this branch.
        StageActionSourceNodeUtils.removeUnsupportedChildren(toInserted);
    }

    public String getInsertChildMessage() {
        return StageActionSourceNodeUtils.getInsertChildMessage();
    }

    public boolean showInsertChildMessage(IProcessModelObject parent, IProcessModelObject toPaste) {
        // Passes this branch as well as the parent and pasted object, so the helper judges the
        // paste against this branch.
        return StageActionSourceNodeUtils.showInsertChildMessage(this, parent, toPaste);
    }

    @Override
    public boolean canBreak() {
        return false;
    }

    @Override
    public boolean canCollapse() {
        return false;
    }

}
