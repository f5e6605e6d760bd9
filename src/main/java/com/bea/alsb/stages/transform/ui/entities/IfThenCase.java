/*
 * Abstract condition branch of an if-then: it can be copied but never pasted into, and it can be
 * cut or deleted only while another case of the same concrete class remains. Its display name
 * starts with the If label when it is the first source child of its parent and the ElseIf label
 * otherwise, followed by the condition text.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.design.entities.ICase;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.stages.transform.ui.internal.IfThenMessages;
import com.bea.alsb.stages.transform.ui.source.IfThenCaseSourceNode;

import java.util.List;

public abstract class IfThenCase extends IfThenBranchActivity implements ICase {

    public IfThenCase(IProcessModel processModel, ISourceNode sourceNode) {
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
        boolean lowOnChildren = true;
        // A parent that is not an IfThenActivity always allows deletion. Example: with two
        // IfThenStageCase children the count is 2 and true is returned; with one it is 1 and false
        // is returned.
        if (getParent() instanceof IfThenActivity) {
            IfThenActivity switchObject = (IfThenActivity) getParent();
            // the last remaining case of its kind cannot be deleted
            if (switchObject.getChildren(this.getClass()).size() == 1) {
                lowOnChildren = false;
            }
        }
        return lowOnChildren;
    }

    public String getDisplayName() {

        // The position is read from the parent's source-node children rather than the design
        // children; index 0 gives If, and any other index, including -1 when the node is not
        // found, gives ElseIf.
        List children = getParent().getSourceInfo().getSourceNode().getChildren();
        IfThenCaseSourceNode sourceNode = (IfThenCaseSourceNode) getSourceInfo().getSourceNode();
        StringBuilder buf = new StringBuilder();

        if (children.indexOf(getSourceInfo().getSourceNode()) == 0) {
            buf.append(IfThenMessages.If_label + ": ");
        } else {
            buf.append(IfThenMessages.ElseIf_label + ": ");
        }

        // The condition text comes from StageActionSourceNodeUtils.getConditionText, called with
        // the element's condition and the argument 6.
        buf.append(StageActionSourceNodeUtils.getConditionText(sourceNode.getElement().getCondition(), 6));

        return buf.toString();
    }
}
