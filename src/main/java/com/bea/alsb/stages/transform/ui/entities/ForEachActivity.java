/*
 * Collapsible group entity for a for-each action that holds child action entities. It reports
 * ForEachType as its process-object type, leaves the insert-child message text and the decision
 * whether to show it to StageActionSourceNodeUtils, and takes its description from the comment of
 * its source element.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.stages.transform.ui.source.ForEachSourceNode;
import com.bea.alsb.stages.transform.ui.types.ForEachType;

public class ForEachActivity extends CollapsableEntityGroup implements IHasDescription {

    public ForEachActivity(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public POType getPOType() {
        return new ForEachType();
    }

    @Override
    public void insertEntity(IEntity preceeding, IEntity entity) {
        // The entity is first placed by the parent class and only afterwards handed to
        // removeUnsupportedChildren, so the pruning works on the entity already in its new place
        // in this group.
        super.insertEntity(preceeding, entity);

        StageActionSourceNodeUtils.removeUnsupportedChildren(entity);
    }

    public String getInsertChildMessage() {
        return StageActionSourceNodeUtils.getInsertChildMessage();
    }

    public boolean showInsertChildMessage(IProcessModelObject sourceObject, IProcessModelObject targetObject) {
        return StageActionSourceNodeUtils.showInsertChildMessage(this, sourceObject, targetObject);
    }

    public String getDescription() {
        // The cast expects a ForEachSourceNode; any other kind of source node throws
        // ClassCastException here.
        ForEachSourceNode sourceNode = (ForEachSourceNode) this.sourceNode;
        return sourceNode.getElement().getComment();
    }
}
