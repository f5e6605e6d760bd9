/*
 * Listens for synchronizer events and, when a sync starts, asks the wrapped syncable to refresh
 * its UI. The refresh is wrapped in a workspace-modify operation on the workspace root. It is then
 * queued on the UI thread and run through the workbench progress service, using a custom runnable
 * context that executes it directly with a null progress monitor.
 */
package com.bea.alsb.process.bpel.ui.resourcesync;

import com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerListener;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.progress.IProgressService;

public class FlowResourceSyncListener implements ISynchronizerListener
{
	private IFlowResourceSyncable mSyncable;

	public FlowResourceSyncListener(IFlowResourceSyncable syncable)
	{
		mSyncable = syncable;
	}

	/**
	 * Nothing happens on completion; the refresh is started only when a sync begins.
	 */
	public void syncCompleted(ISynchronizerEvent event)
	{
	}

	public void syncStarted(ISynchronizerEvent event)
	{
		executeRefresh();
	}


	/**
	 * Because the work is queued with asyncExec, syncStarted returns before refreshUI runs.
	 */
	private void executeRefresh()
	{

		WorkspaceModifyOperation workspaceModifyOperation =
			new WorkspaceModifyOperation(ResourcesPlugin.getWorkspace().getRoot())
			{
				protected void execute(IProgressMonitor monitor) throws CoreException
				{
					mSyncable.refreshUI();
				}
			};

		IRunnableContext context = new IRunnableContext()
		{
			public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable)
					throws InvocationTargetException, InterruptedException
			{
				// The context ignores fork and cancelable and runs the operation on the calling
				// thread, and done() in the finally block runs even if the operation throws.
				IProgressMonitor monitor = new NullProgressMonitor();
				try
				{
					runnable.run(monitor);
				}
				finally
				{
					monitor.done();
				}
			}
		};

		final WorkspaceModifyOperation runnable = workspaceModifyOperation;

		IProgressService service = PlatformUI.getWorkbench().getProgressService();
		final IProgressService sevice = service;
		Display.getDefault().asyncExec(new Runnable()
		{
			public void run() {
				try {
					sevice.runInUI(context, runnable, ResourcesPlugin.getWorkspace().getRoot());
				} catch (Exception ex) {
					// refresh failures are ignored
				}
			}
		});


	}
}
