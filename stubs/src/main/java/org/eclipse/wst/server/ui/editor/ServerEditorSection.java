// Stand-in for the WTP server UI plug-in (org.eclipse.wst.server.ui, not served): a section of the server
// editor, given the server working copy it edits; its changes run as undoable operations.
package org.eclipse.wst.server.ui.editor;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.server.core.IServerWorkingCopy;

public abstract class ServerEditorSection {

    protected IServerWorkingCopy server;

    private FormToolkit toolkit;

    /** The editor hands the section the server it edits. */
    public void init(IEditorSite site, IEditorInput input) {
        server = input == null ? null : input.getAdapter(IServerWorkingCopy.class);
    }

    public void createSection(Composite parent) {
        // the subclass makes its controls
    }

    protected FormToolkit getFormToolkit(Display display) {
        if (toolkit == null) {
            toolkit = new FormToolkit(display);
        }
        return toolkit;
    }

    /** Runs the change. */
    public void execute(IUndoableOperation operation) {
        try {
            operation.execute(null, null);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public void dispose() {
        if (toolkit != null) {
            toolkit.dispose();
            toolkit = null;
        }
    }
}
