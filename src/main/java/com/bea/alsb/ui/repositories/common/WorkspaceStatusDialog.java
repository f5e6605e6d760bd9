/*
 * Specialises the status dialog for workspace statuses. For PARTIAL it lists import errors
 * followed by update errors under the update-errors caption, and it fills the details text with
 * the message of the first of those errors. Every other code falls back to the base class
 * behaviour.
 */
package com.bea.alsb.ui.repositories.common;

import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.core.repositories.IWorkspaceStatus;
import com.bea.alsb.ui.internal.RepositoriesMessages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class WorkspaceStatusDialog extends StatusDialog<IWorkspaceStatus> {

    /**
     * Ctor.
     *
     * @param parentShell - parent shell (must not be null)
     * @param message     - message
     * @param status      - error status (must not be OK status)
     */
    public WorkspaceStatusDialog(Shell parentShell, String message, IWorkspaceStatus status) {
        super(parentShell, message, status);
    }

    @Override
    protected void createStatusArea(Composite parent, IWorkspaceStatus status) {
        if (status.getCode() == IStatus.Code.PARTIAL) {
            // Copies into a new list so that adding update errors leaves the status's own list
            // unchanged. Import errors come first, so 2 import errors and 1 update error give
            // [import1, import2, update1].
            List<IStatus.IResourceError> errors = new ArrayList<IStatus.IResourceError>(status.getImportErrors());
            errors.addAll(status.getUpdateErrors());

            if (!errors.isEmpty()) {
                createErrorViewer(parent, RepositoriesMessages.Error_Dialog_update_errors, errors);
            }
        }
        else {
            super.createStatusArea(parent, status);
        }
    }

    @Override
    protected void initDetails(IWorkspaceStatus status) {
        // Rebuilds the same combined list as createStatusArea, so the first message shown matches
        // the first row in the list.
        if (status.getCode() == IStatus.Code.PARTIAL) {
            List<IStatus.IResourceError> errors = new ArrayList<IStatus.IResourceError>(status.getImportErrors());
            errors.addAll(status.getUpdateErrors());

            if (errors != null && errors.size() > 0) {
                IStatus.IResourceError first = errors.get(0);
                setDetailsText(first.getMessage());
            }
        }
        else {
            super.initDetails(status);
        }
    }
}
