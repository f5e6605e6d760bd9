/*
 * Base for actions whose model edits are grouped. The final perform wraps the subclass's
 * undoablePerform between beginChanges, labelled with the action label, and commitChanges.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.props.IChangeManager;

abstract public class Undoable extends BaseAction {
    protected Undoable(IGraphModel model, String labelKey, String callbackKey) {
        super(model, labelKey, callbackKey);
    }

    abstract public void undoablePerform();

    public final void perform() {
        final IChangeManager changeManager =
            getProcessModel().getChangeManager();
        changeManager.beginChanges(getLabel());
        // If undoablePerform throws, commitChanges is not reached.
        undoablePerform();
        changeManager.commitChanges();
    }
}
