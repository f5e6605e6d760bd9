/*
 * Base for one branch of an if-then action, either a case or the default, holding no action
 * sequence of its own. Any change to a branch revalidates it and then also revalidates its
 * IfThenSourceNode parent, so the parent's diagnostics follow its branches.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.stages.config.ActionSeqType;

public abstract class IfThenBranchSourceNode extends StageActionSourceNode {
    private IfThenBranchSourceNode() {
        super(null);
    }
    
    public IfThenBranchSourceNode(ISourceManager manager) {
        this(manager, null);
    }
    
    public IfThenBranchSourceNode(ISourceManager manager, ISourceNode parent) {
        super(manager, parent);
    }
    
    protected ActionSeqType getActions() {
        return null;
    }
    
    public void copy() {
        super.copy();
        // Revalidates after the inherited copy so diagnostics reflect the copied content.
        updateDiagnostics(validate());
    }

    public void updateDiagnostics(Diagnostics diagnostics) {
        super.updateDiagnostics(diagnostics);
        // The parent is expected to be an IfThenSourceNode; any other parent type would fail this
        // cast.
        IfThenSourceNode parent = (IfThenSourceNode)this.parent;
        // A branch with no parent skips the parent refresh.
        if (parent != null) {
            parent.updateDiagnostics(parent.validate());
        }
    }
}
