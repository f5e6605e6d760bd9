package com.bea.alsb.process.messageflow.core.internal.graph.menuactions;

import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.props.IChangeManager;

/**
 * Abstract class for actions capable of being undone and re-done
 *
 * 
 */
public abstract class Undoable extends BaseAction {
    protected Undoable(IGraphModel graphModel, String id, String parent) {
        super(graphModel, id, parent);
    }

    /**
     * Internal method for doing an undoable operation.
     */
    public abstract void undoablePerform();

    /**
     * Wraps undoablePerform in one change set, labelled with the action's label, so the change
     * undoes as one step. If undoablePerform throws, commitChanges is not reached.
     */
    @Override
    public void perform() {
        IChangeManager changeManager = getProcessModel().getChangeManager();
        changeManager.beginChanges(getLabel());
        undoablePerform();
        changeManager.commitChanges();
    }
}
