/*
 * Offers a compensation-handler entry for the single selected activity that can hold one but has
 * none yet. Visibility depends on whether the model already has an ICompensationHandler child.
 * refresh leaves the action enabled whatever the selection.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.handler.IActivityWithCompensationHandler;
import com.bea.alsb.process.bpel.core.design.handler.ICompensationHandler;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.WingedGraphNode;

public class AddCompensationHandler extends Undoable {
    public AddCompensationHandler(BPELGraphModel model) {
        super(model, "Add Compensation Handler", null); //$NON-NLS-1$
    }

    @Override
    public boolean isVisible() {
        DefaultGraphNode node = getSingleSelectedDefaultGraphNode();
        // Unlike the catch actions, no parent check is made, so the model type alone decides.
        // Example: with two nodes selected, getSingleSelectedDefaultGraphNode gives null and the
        // entry is hidden.
        if (node != null) {
            IProcessModelObject procObj = node.getModel();
            if (procObj instanceof IActivityWithCompensationHandler) {
                ICompensationHandler compHandler = procObj.getFirstChild(ICompensationHandler.class);
                if (compHandler == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void undoablePerform() {
        DefaultGraphNode node = getSingleSelectedDefaultGraphNode();

        if (node != null) {
            if (node.getModel() instanceof IActivityWithCompensationHandler) {
                if (node instanceof WingedGraphNode) {
                    return;
                }
            }
        }
    }

    @Override
    public void refresh() {
        setEnabled(true);
    }
}
