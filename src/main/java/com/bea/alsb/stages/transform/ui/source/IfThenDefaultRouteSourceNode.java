/*
 * Default (else) branch of an if-then action where route actions are allowed. It builds its
 * children as "route" nodes and reports ElseRouteType as its design type. Wrapping the action
 * sequence and handling diagnostics come from IfThenDefaultSourceNode.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IRouteActionParent;
import com.bea.alsb.stages.transform.ui.types.ElseRouteType;
import com.bea.wli.sb.stages.config.ActionSeqType;

public class IfThenDefaultRouteSourceNode extends IfThenDefaultSourceNode implements IRouteActionParent {
    private IfThenDefaultRouteSourceNode() {
        super(null);
    }

    public IfThenDefaultRouteSourceNode(ISourceManager manager) {
        this(manager, null, null);
    }

    public IfThenDefaultRouteSourceNode(ISourceManager manager, ISourceNode parent, ActionSeqType element) {
        super(manager, parent, element);
    }

    public POType getPOType() {
        return new ElseRouteType();
    }

    protected String getType() {
        // Read during construction by addChildren to decide the kind of child nodes.
        return "route";
    }
}
