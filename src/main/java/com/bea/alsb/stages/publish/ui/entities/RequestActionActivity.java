/*
 * Request-action container that both publish activities create as their default child. It can be
 * pasted into, but it cannot be copied, cut, deleted, broken or collapsed, so the editor cannot
 * remove it through those operations. Entities inserted into it are trimmed of unsupported
 * children by StageActionSourceNodeUtils, the same helper the publish table branches use.
 */
package com.bea.alsb.stages.publish.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.stages.publish.ui.types.RequestActionType;

public class RequestActionActivity extends CollapsableEntityGroup {

    public RequestActionActivity(IProcessModel processModel,
                                 ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public POType getPOType() {
        return new RequestActionType();
    }

    @Override
    public boolean canCopy() {
        return false;
    }

    @Override
    public boolean canCut() {
        return false;
    }

    @Override
    public boolean canPaste() {
        // Paste stays enabled so content can be pasted into the container, even though the
        // container itself cannot be copied or cut.
        return true;
    }

    @Override
    public boolean canDelete() {
        return false;
    }

    @Override
    public boolean canBreak() {
        return false;
    }

    @Override
    public boolean canCollapse() {
        return false;
    }

    public void insertEntity(IEntity after, IEntity toInserted) {
        // Same insert-then-clean sequence as in PublishTableBranchActivity, so inserted entities
        // lose the children this stage does not support.
        super.insertEntity(after, toInserted);
        StageActionSourceNodeUtils.removeUnsupportedChildren(toInserted);
    }

    public String getInsertChildMessage() {
        return StageActionSourceNodeUtils.getInsertChildMessage();
    }

    /**
     * Passes this container as the target so the helper judges the paste against it.
     */
    public boolean showInsertChildMessage(IProcessModelObject parent, IProcessModelObject toPaste) {
        return StageActionSourceNodeUtils.showInsertChildMessage(this, parent, toPaste);
    }
}
