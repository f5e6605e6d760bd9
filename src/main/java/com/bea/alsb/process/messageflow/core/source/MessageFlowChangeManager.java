package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.process.common.core.props.IChangeManager;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.ui.common.model.ServiceObject;

/**
 * A change manager which notifies the service's listeners when changes begin and
 * updates breakpoint info and notifies source listeners when they are committed.
 *
 */
public class MessageFlowChangeManager implements IChangeManager {
    ISourceManager manager;
    ServiceObject service;

    public MessageFlowChangeManager(ISourceManager manager, ServiceObject service) {
        this.manager = manager;
        this.service = service;
    }

    /**
     * Only notifies dirty listeners; the label is unused.
     */
    public void beginChanges(String label) {
        service.notifyDirtyListeners();

    }

    /**
     * Undo and redo are unsupported: both queries return false and undo and redo do nothing.
     */
    public boolean canRedo() {
        return false;
    }

    public boolean canUndo() {
        return false;
    }

    public void commitChanges() {
        // Breakpoint info is refreshed before source listeners are notified.
        manager.getDebugManager().updateBreakpointInfo();
        service.notifySourceListeners();
    }

    public void redo() {
    }

    public void undo() {
    }
}
