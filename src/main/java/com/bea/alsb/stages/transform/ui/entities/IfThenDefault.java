package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.messageflow.core.design.entities.IOtherwise;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.internal.IfThenMessages;

/**
 * The otherwise (else) branch of an if/then. An if/then holds at most one; it may be removed, and
 * IfThenActivity.addOtherwise adds it back.
 */
public abstract class IfThenDefault extends IfThenBranchActivity implements IOtherwise {

    public IfThenDefault(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public boolean canCopy() {
        return true;
    }

    public boolean canCut() {
        return canDelete();
    }

    public boolean canPaste() {
        return false;
    }

    public boolean canDelete() {
        return true;
    }

    public String getDisplayName() {
        return IfThenMessages.Default_label;
    }
}
