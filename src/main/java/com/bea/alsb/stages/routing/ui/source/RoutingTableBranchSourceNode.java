/*
 * Abstract base for routing-table branches. A branch holds RoutingSourceNode children built from
 * route elements and has no action list of its own. addChild validates each route node as it is
 * created, and updateDiagnostics revalidates the routing-table parent, so diagnostics travel from
 * route to branch to table.
 */
package com.bea.alsb.stages.routing.ui.source;

import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.routing.config.RouteDocument;

public abstract class RoutingTableBranchSourceNode extends StageActionSourceNode {

    private RoutingTableBranchSourceNode() {
	super(null);
    }

    public RoutingTableBranchSourceNode(ISourceManager sm) {
	super(sm,null);
    }

    public RoutingTableBranchSourceNode(ISourceManager sm, ISourceNode parent) {
	super(sm,parent);
    }

    public void addChild(RouteDocument.Route route) {
	// The route node is built with this branch as its parent, which lets its diagnostics climb
	// back here.
	RoutingSourceNode rsn = new RoutingSourceNode(manager,this,route);
	children.add(rsn);
	rsn.updateDiagnostics(rsn.validate());
    }

    protected ActionSeqType getActions() {
	return null;
    }

    @Override
    public void copy() {
        super.copy();
	updateDiagnostics(validate());
    }

    @Override
    public void updateDiagnostics(Diagnostics diag) {
	super.updateDiagnostics(diag);
	// The parent is cast to RoutingTableSourceNode, so a branch must sit under a routing table or
	// have no parent.
	RoutingTableSourceNode parent = (RoutingTableSourceNode)this.parent;
	if(parent!=null) {
	  parent.updateDiagnostics(parent.validate());
	}

    }

}
