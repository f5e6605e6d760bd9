/*
 * Workbench object action that copies a selected resource location to a new project or folder. The
 * selection callback stores the first selected resource. run checks that it is a valid "WSDL"
 * location and resolves its container. It then opens CloneActionDialog to pick a target and hands
 * source, target and container to the metadata service's clone inside a user-visible workspace
 * job.
 */
package com.bea.alsb.ui.resources.common.actions;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.ui.resources.common.Messages;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Clones the selected location into a new project or folder
 *
 */
public class CloneAction implements IObjectActionDelegate {

	private IResource _srcLocation;
	
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection sSelection = (IStructuredSelection)selection;
			// Assumes the first selected element is an IResource. A non-structured selection
			// leaves the previously stored resource in place.
			_srcLocation = (IResource)sSelection.getFirstElement();
		}
	}

	public void run(IAction action) {
		
		if (!isValidLocation(_srcLocation)) {
			MessageDialog.openError(
				null, 
				Messages.CloneAction_error_title,
				Messages.CloneAction_error_invalid_source);
			return;
		}
		
		IContainer container = null;
		try {
			// Any failure resolving the container is reported with the same invalid-source message
			// as a failed validity check.
			container = AlsbCore.getResourceMetadataService().getContainer(_srcLocation);
		} catch (Exception ex) {
			MessageDialog.openError(
					null, 
					Messages.CloneAction_error_title,
					Messages.CloneAction_error_invalid_source);
			return;
		}
		
		CloneActionDialog dialog = new CloneActionDialog(null, container, _srcLocation);
		// A cancelled dialog ends the action with nothing cloned.
		if (dialog.open() != Window.OK) return;
		clone(_srcLocation, dialog.getLocation(), container);
	}

	private void clone(final IResource srcLocation, final IResource targetLocation, final IContainer container) {
		WorkspaceJob job = new WorkspaceJob(Messages.CloneAction_job_title) {
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				try {
					AlsbCore.getResourceMetadataService().clone(
							srcLocation, 
							targetLocation, 
							container,
							monitor);
				} catch (CoreException ex) {
					// A CoreException passes through unchanged and makes the job fail.
					throw ex;
				} catch (ResourceException re) {
					// A ResourceException is shown in an error dialog posted to the UI thread,
					// since the job runs off it. The job still returns OK_STATUS.
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							MessageDialog.openError(
								null, 
								Messages.CloneAction_error_title,
								re.getMessage());
						}
					});
				} catch (Exception ex) {
					// Any other exception is wrapped so the job fails with its message.
					throw AlsbCore.newCoreException(ex.getMessage(), ex);
				}
				return Status.OK_STATUS;
			}
		};
		job.setUser(true); //show progress dialog
		job.schedule();
	}
	
	public static boolean isValidLocation(IResource location) {
		try {
			// Any exception from the check counts as invalid, so this never throws.
			return AlsbCore.getResourceMetadataService().isValidResourceLocation(location, "WSDL");
		} catch (Exception ex) {
			//ignore exception
		}
		return false;
	}
}
