/*
 * Case branch of an if-then action used where route actions are allowed. It passes "route" as the
 * child type, so its action sequence is built as route children, and it reports IfRouteType as its
 * design type. Construction and validation are inherited from IfThenCaseSourceNode.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IRouteActionParent;
import com.bea.alsb.stages.transform.ui.types.IfRouteType;
import com.bea.wli.sb.stages.transform.config.IfThenElseDocument.IfThenElse.Case;

public class IfThenCaseRouteSourceNode extends IfThenCaseSourceNode implements IRouteActionParent {
    private IfThenCaseRouteSourceNode() {
        super(null);
    }

    public IfThenCaseRouteSourceNode(ISourceManager manager) {
        this(manager, null, null);
    }

    public IfThenCaseRouteSourceNode(ISourceManager manager, ISourceNode parent, Case element) {
        super(manager, parent, element);
    }

    public POType getPOType() {
        return new IfRouteType();
    }

    protected String getType() {
        // Read by the superclass constructor's addChildren call to pick the kind of child nodes.
        return "route";
    }
}
