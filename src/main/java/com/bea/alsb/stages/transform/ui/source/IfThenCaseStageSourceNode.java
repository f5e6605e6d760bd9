/*
 * Case branch of an if-then action used inside a stage. It passes "stage" as the child type, so
 * its action sequence becomes stage-action children, and it reports IfStageType as its design
 * type. Everything else, including condition validation, comes from IfThenCaseSourceNode.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IStageActionParent;
import com.bea.alsb.stages.transform.ui.types.IfStageType;
import com.bea.wli.sb.stages.transform.config.IfThenElseDocument.IfThenElse.Case;

public class IfThenCaseStageSourceNode extends IfThenCaseSourceNode implements IStageActionParent {
    private IfThenCaseStageSourceNode() {
        super(null);
    }

    public IfThenCaseStageSourceNode(ISourceManager manager) {
        this(manager, null, null);
    }

    public IfThenCaseStageSourceNode(ISourceManager manager, ISourceNode parent, Case element) {
        super(manager, parent, element);
    }

    public POType getPOType() {
        return new IfStageType();
    }

    protected String getType() {
        // Read by the superclass constructor's addChildren call to choose the child node kind.
        return "stage";
    }
}
