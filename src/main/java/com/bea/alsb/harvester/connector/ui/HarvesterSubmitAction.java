/*
 * Object contribution action that submits the selected project through the harvester.
 * selectionChanged enables it only for a container or ALSB project. run refuses when the project
 * has sync or conflict error markers; otherwise it opens HarvesterSubmitDialog seeded with the
 * project's persisted settings. On Submit the chosen settings are persisted,
 * HarvesterSubmitter.submit runs on a new thread, and HarvesterStatusDialog shows its progress. A
 * CoreException from the submit appears as that dialog's error message, set on the display thread.
 */
package com.bea.alsb.harvester.connector.ui;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.synchronizer.MarkerUtils;
import com.bea.alsb.harvester.connector.core.HarvesterSubmitter;

import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class HarvesterSubmitAction implements IObjectActionDelegate {

    private Shell shell;
    
    private IProject selectedProject;

    public void setActivePart(IAction action, IWorkbenchPart part) {
        // The part's shell is the parent of every dialog this action opens.
        shell = part.getSite().getShell();
    }

    public void run(IAction action) {
        if (hasErrors()) {
            MessageDialog
                    .openError(
                            shell,
                            Messages.HarvesterStatusDialog_TitleText,
                            Messages.HarvesterSubmitAction_ErrorConflictsText);
            return;
        }

        HarvesterPluginSettings persistedHarvesterSettings = HarvesterPluginSettings
                .getPersistedHarvesterSettings(selectedProject);

        HarvesterSubmitDialog dialog = new HarvesterSubmitDialog(shell);
        dialog.applySettings(persistedHarvesterSettings);
        // Cancelling leaves the persisted settings untouched and submits nothing.
        if (dialog.open() != Window.OK) {
            return;
        }
        
        HarvesterPluginSettings settings = dialog.getSettings();
        // Saved before submitting, so the next run starts from these values even if the submit
        // fails.
        HarvesterPluginSettings.setPersistedHarvesterSettings(selectedProject, settings);
        final HarvesterSubmitter submitter = new HarvesterSubmitter(settings.getSettings(),
                selectedProject);
        final HarvesterStatusDialog statusDialog = new HarvesterStatusDialog(shell, submitter);
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    submitter.submit();
                } catch (final CoreException e) {
                    // submit ran on the worker thread, so the error is posted to the display
                    // thread before the dialog is touched.
                    shell.getDisplay().asyncExec(new Runnable() {
                        public void run() {
                            String s = MessageFormat.format(
                                    Messages.HarvesterSubmitAction_ErrorMessageText, e
                                            .getMessage());
                            statusDialog.setErrorMessage(s);
                        }
                    });
                }
            }
        };
        // Started before the status dialog opens, so submission runs while progress is shown; the
        // dialog and composite both read isFinished on creation in case the thread has already
        // finished.
        new Thread(runnable).start();
        statusDialog.open();
    }

    private boolean hasErrors() {
        IContainer container = AlsbCore.getContainerService().getContainer(selectedProject);
        try {
            if (MarkerUtils.hasSyncErrors(container) || MarkerUtils.hasConflictErrors(container)) {
                return true;
            }
        } catch (CoreException e) {
            // A failure to read the markers counts as an error, so the action stops instead of
            // submitting an unchecked project.
            return true;
        }
        return false;
    }

    public void selectionChanged(IAction action, ISelection selection) {
        // Reset first, so a selection that is not an eligible project disables the action instead
        // of reusing the previous one; only the first selected element is examined.
        selectedProject = null;
        if (selection instanceof IStructuredSelection) {
            Object firstElement = ((IStructuredSelection) selection).getFirstElement();
            if (firstElement instanceof IProject) {
                IProject project = (IProject)firstElement;
                if (AlsbCore.getProjectService().isContainerProject(project) ||
                        AlsbCore.getProjectService().isALSBProject(project)) {
                    selectedProject = project;
                }
            }
        }
    
        action.setEnabled(selectedProject != null);
    }

}
