/*
 * Default (else) branch used inside a stage: its action sequence becomes "stage" children, and it
 * reports ElseStageType as its design type. Construction, element replacement and revalidation are
 * inherited from IfThenDefaultSourceNode.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IStageActionParent;
import com.bea.alsb.stages.transform.ui.types.ElseStageType;
import com.bea.wli.sb.stages.config.ActionSeqType;

public class IfThenDefaultStageSourceNode extends IfThenDefaultSourceNode implements IStageActionParent {
    private IfThenDefaultStageSourceNode() {
        super(null);
    }

    public IfThenDefaultStageSourceNode(ISourceManager manager) {
        this(manager, null, null);
    }

    public IfThenDefaultStageSourceNode(ISourceManager manager, ISourceNode parent, ActionSeqType element) {
        super(manager, parent, element);
    }

    public POType getPOType() {
        return new ElseStageType();
    }

    protected String getType() {
        // Read by the superclass constructor to select stage-action child nodes.
        return "stage";
    }
}
