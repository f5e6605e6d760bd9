/*
 * Exports the effective WSDL of a selected web-service resource into a file the user picks in a
 * save dialog filtered to zip files. Selection changes record the file and enable the action only
 * for one service with a web-service binding. run then checks that the project has a container,
 * asks for a target path and schedules a user job. The job writes the jarred WSDL through the
 * resource service, then keeps or deletes the target file. The fields file, currentPath, error,
 * success and cancelledByUser carry state from the selection into the job, and from the job to the
 * report shown on the UI thread.
 */
package com.bea.alsb.ui.resources.service.actions;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerService;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.ServiceObjectFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressConstants;

public class ExportWsdlAction implements IObjectActionDelegate {
	private IResourceService resourceService;

	private IResourceMetadataService metaService;

	/**
	 * Resource from the last single-file selection; it stays set when the selection moves away and
	 * is both what is exported and the source of the default file name.
	 */
	private IFile file;

	private FileDialog dialog;

	/**
	 * Target path from the save dialog, or null when the user cancelled; doWork reads it on the
	 * job thread.
	 */
	private String currentPath = null;

	private final Shell shell;

	/**
	 * Text for the error dialog, built in doWork from the root exception's class name plus its
	 * message when it has one.
	 */
	private String error = ""; //$NON-NLS-1$

	/**
	 * Outcome of the last export, read by the job to pick its status and by the completion action
	 * to decide whether to report an error.
	 */
	boolean success = true;

	/**
	 * Set when doWork ends without a target File object; the completion action then shows nothing.
	 */
	private boolean cancelledByUser = false;

	public ExportWsdlAction() {
		this.resourceService = AlsbCore.getResourceService();
		this.metaService = AlsbCore.getResourceMetadataService();
		// The shell is fetched once, so every dialog of this action is parented to the window that
		// was active when the action was created.
		this.shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell();
		// One dialog is reused, so the default file name set in selectionChanged carries over to
		// the next open.
		this.dialog = new FileDialog(shell, SWT.SAVE);
		this.dialog.setFilterExtensions(new String[] { "*.zip" });
		this.dialog.setFilterNames(new String[] { "Zip Files(*.zip)" });
		this.dialog.setFilterPath((currentPath));
	}

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	@Override
	public void run(IAction action) {

		// The export needs the project's container, so a missing project or container stops the
		// action before the dialog opens.
		if (file != null) {
			IProject project = file.getProject();
			IContainerService containerService = AlsbCore
					.getContainerService();
			if (project == null || containerService.getContainer(project) == null) {
				// Some resources have no container.
				MessageDialog.openError(shell,
						ActionMessages.GenerateEffectiveWsdl_Error_title,
						ActionMessages.Error_NoContainer);
				return;
			}
		}

		currentPath = dialog.open();
		// The dialog reopens until the user picks a path that does not exist, confirms overwriting
		// one that does, or cancels, which yields null.
		while (currentPath != null && !overwriteExistingFile(currentPath)) {
			currentPath = dialog.open();
		}

		if (currentPath == null) {
			return;
		}

		// Create a new progress monitoring job
		Job job = new Job(ActionMessages.GenerateEffectiveWsdl_Task_name) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				// Runs on a worker thread. Results reach the UI at once when the job runs in the
				// progress dialog, or later through the action kept in the progress view.
				doWork(monitor);
				if (isModal(this)) {
					showResults();
				} else {
					// Keeping the finished job in the progress view lets the user open its
					// completion action, which reports any error, after the dialog is gone.
					setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
					setProperty(IProgressConstants.ACTION_PROPERTY,
							getGenerationCompletedAction());
				}
				if (success) {
					return Status.OK_STATUS;
				} else {
					// A failure is carried as the status message with OK severity; the error
					// details come from the completion action.
					return new Status(IStatus.OK, ExportWsdlAction.class
							.getName(), 0, ActionMessages.ERROR, null);
				}
			}
		};

		// Marking it a user job lets the workbench show it in a progress dialog.
		job.setUser(true);
		job.schedule();
	}

	/**
	 * A missing PROPERTY_IN_DIALOG value counts as not modal, so the unboxing below never sees
	 * null.
	 */
	public boolean isModal(Job job) {
		Boolean isModal = (Boolean) job
				.getProperty(IProgressConstants.PROPERTY_IN_DIALOG);
		if (isModal == null) {
			return false;
		}
		return isModal;
	}

	/**
	 * Builds the action that reports the result. It reads the shared fields when run, not when
	 * built, so it reflects the last finished export; success and cancellation show nothing.
	 */
	protected Action getGenerationCompletedAction() {
		return (new Action(ActionMessages.GenerateEffectiveWsdl_Action_title) {
			public void run() {

				if (cancelledByUser == true) {
					return;
				}

				if (!success) {
					MessageDialog
							.openError(
									shell,
									ActionMessages.GenerateEffectiveWsdl_Error_title,
									MessageFormat
											.format(
													ActionMessages.GenerateEffectiveWsdl_Error_message,
													new Object[] {
															file.getName(),
															error }));
				}
			}
		});
	}

	protected void showResults() {
		// MessageDialog needs the UI thread, so the report is posted from the job thread to the
		// display's queue.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				getGenerationCompletedAction().run();
			}
		});
	}

	// Called by the Job to do the work
	private void doWork(IProgressMonitor monitor) {

		File jarredWsdlfile = null;
		FileOutputStream os = null;
		boolean failed = false;

		try {
			// Ten units in all: eight for generating the WSDL and two for saving or deleting the
			// file.
			ProgressMonitorUtil.beginTask(monitor,
					ActionMessages.GenerateEffectiveWsdl_Task_name, 10);

			// Create the target file
			jarredWsdlfile = new File(currentPath);
			// Opening the stream creates or truncates the target file at once, so after a failure
			// a file is on disk and is deleted below.
			os = new FileOutputStream(jarredWsdlfile);

			// Get the service ref and container
			Ref ref = metaService.getRef(file);
			IContainer container = metaService.getContainer(file);

			// Generate the jarred up WSDL
			if (monitor != null) {
				monitor
						.subTask(ActionMessages.GenerateEffectiveWsdl_Subtask_Generate_name);
			}
			IProgressMonitor generateMonitor = ProgressMonitorUtil.submon(
					monitor, 8);
			generateEffectiveWsdl(ref, os, container, generateMonitor);

		} catch (Exception ex) {
			failed = true;
			error = ""; //$NON-NLS-1$
			// Walks from the exception's cause to the first cause that has a message. For example,
			// a wrapper caused by an IOException with message "Disk full" gives
			// "java.io.IOException -- Disk full". A chain with no messages ends at its last cause
			// and gives only that class name.
			Throwable rootException = ex.getCause() != null ? ex.getCause() : ex;
			while ((rootException.getMessage() == null)
					&& (rootException.getCause() != null)) {
				rootException = rootException.getCause();
			}
			error = rootException.getClass().getName();
			if (rootException.getMessage() != null) {
				error = error + " -- " //$NON-NLS-1$
						+ rootException.getMessage();
			}
			// The whole exception, not only the root cause, goes to the log.
			CommonPlugin.logError("com.bea.alsb.ui", //$NON-NLS-1$
					"Unable to generate effective WSDL", ex); //$NON-NLS-1$

		} finally {
			if (jarredWsdlfile == null) {
				// No target file was created; treat it as cancelled.
				if (monitor != null) {
					monitor
							.subTask(ActionMessages.GenerateEffectiveWsdl_Subtask_Delete_name);
				}
				cancelledByUser = true;
				success = true;

			} else if (failed || jarredWsdlfile.length() == 0) {
				// An exception or an empty file means the generation failed; remove it.
				if (monitor != null) {
					monitor
							.subTask(ActionMessages.GenerateEffectiveWsdl_Subtask_Delete_name);
				}
				// The remaining two units go to deleting, so the monitor still reaches its total.
				SubProgressMonitor deleteMonitor = new SubProgressMonitor(
						monitor, 2);
				delete(os, jarredWsdlfile, deleteMonitor);
				success = false;

			} else {
				if (monitor != null) {
					monitor
							.subTask(ActionMessages.GenerateEffectiveWsdl_Subtask_Save_name);
				}
				SubProgressMonitor saveMonitor = new SubProgressMonitor(
						monitor, 2);
				// Only this path closes the stream normally, which completes the file on disk.
				save(os, jarredWsdlfile, saveMonitor);
				success = true;
			}

			// Reached on every path, so the job's monitor is always marked done.
			ProgressMonitorUtil.done(monitor);
		}
	}

	/**
	 * Selections of zero or several elements disable the action; one file enables it only when its
	 * loaded service has a web-service binding.
	 */
	public void selectionChanged(IAction action, ISelection selection) {

		if (selection instanceof IStructuredSelection) {
			Object inSelection = ((IStructuredSelection) selection)
					.getFirstElement();
			if (((IStructuredSelection) selection).size() != 1) {
				action.setEnabled(false);
				return;
			}

			if (inSelection instanceof IFile) {
				try {
					// Disabled first, so a failure while loading the service leaves the action
					// off.
					action.setEnabled(false);
					// For example, a file at /Proj/Services/Order.proxy suggests the file name
					// Order.
					file = (IFile) inSelection;
					// Remove the extension from the default filename
					dialog.setFileName(file.getFullPath()
							.removeFileExtension().lastSegment());

					ServiceObject object = ServiceObjectFactory.loadService(
							metaService.getRef(file),
							metaService.getContainer(file));

					action.setEnabled(object.getBinding() instanceof WebServiceBindingType);

				} catch (Exception ex) {
					// The failure is not shown here; it only sets success, which the next export
					// overwrites.
					success = false;
				}
			}
		}
	}

	private void generateEffectiveWsdl(Ref ref, OutputStream os,
			IContainer container, IProgressMonitor monitor) throws Exception {

		try {
			ProgressMonitorUtil
					.beginTask(
							monitor,
							ActionMessages.GenerateEffectiveWsdl_Subtask_Generate_name,
							1);

			// The caller's context class loader is saved and restored in finally, so this
			// plug-in's loader is in place only for the resource service call, even if that call
			// throws.
			ClassLoader classLoader = Thread.currentThread()
					.getContextClassLoader();
			try {
				Thread.currentThread().setContextClassLoader(
						ExportWsdlAction.class.getClassLoader());
				// Writes the zipped WSDL straight into the target stream and leaves the stream
				// open for save or delete to close.
				resourceService.getJarredEffectiveWsdl(ref, os,
						container);
			} finally {
				Thread.currentThread().setContextClassLoader(classLoader);
			}
			ProgressMonitorUtil.worked(monitor, 1);
		} finally {
			ProgressMonitorUtil.done(monitor);
		}
	}

	// Close the stream to finish saving the generated file
	private void save(OutputStream os, File file, IProgressMonitor monitor) {

		try {
			ProgressMonitorUtil.beginTask(monitor,
					ActionMessages.GenerateEffectiveWsdl_Subtask_Save_name, 1);
			if (os != null) {
				// Closing flushes and releases the file; a failure here is logged.
				os.close();
			}
			ProgressMonitorUtil.worked(monitor, 1);
		} catch (Exception ex) {
			CommonPlugin.logError("com.bea.alsb.ui", //$NON-NLS-1$
					"Unable to generate effective WSDL", ex); //$NON-NLS-1$
			return;
		} finally {
			ProgressMonitorUtil.done(monitor);
		}

	}

	// Close the stream and delete the generated file.
	private void delete(OutputStream os, File file, IProgressMonitor monitor) {
		try {
			ProgressMonitorUtil
					.beginTask(
							monitor,
							ActionMessages.GenerateEffectiveWsdl_Subtask_Delete_name,
							1);
			// A failed close is logged but does not stop the delete.
			if (os != null) {
				try {
					os.close();
				} catch (Exception ex) {
					CommonPlugin.logError("com.bea.alsb.ui", //$NON-NLS-1$
							"Unable to generate effective WSDL", ex); //$NON-NLS-1$
				}
			}
			if (file != null) {
				file.delete();
			}
			ProgressMonitorUtil.worked(monitor, 1);
		} finally {
			ProgressMonitorUtil.done(monitor);
		}
	}

	/**
	 * Returns true when the path does not exist or the user agrees to overwrite it; false sends
	 * run back to the dialog.
	 */
	private boolean overwriteExistingFile(String currentPath) {

		File f = new File(currentPath);
		// if file exists prompt for overwrite or not
		if (f.exists()) {
			boolean answer = MessageDialog.openQuestion(shell,
					ActionMessages.GenerateEffectiveWsdl_question_title,
					ActionMessages.GenerateEffectiveWsdl_overwrite_file);
			if (answer) {
				return true;
			} else {
				return false;
			}
		} else {
			// file is not present, user wants to save generated one - continue
			// on.
			return true;
		}
	}
}
