/*
 * Base for tree selection dialogs that register with the synchronizer service while open. The
 * constructor subscribes a listener built around this dialog, and close unsubscribes it.
 * refreshUI, required by IFlowResourceSyncable, passes refreshes to the subclass.
 */
package com.bea.alsb.process.bpel.ui.swt.dialogs;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.bpel.ui.resourcesync.FlowResourceSyncListener;
import com.bea.alsb.process.bpel.ui.resourcesync.IFlowResourceSyncable;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

public abstract class AbstractResourceSelectionDialog extends
    ElementTreeSelectionDialog
	implements IFlowResourceSyncable
{
	protected FlowResourceSyncListener listener;
	protected IProject mProject = null;
	
	public AbstractResourceSelectionDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider)
	{
		super(parent, labelProvider, contentProvider);
		listener = new FlowResourceSyncListener(this);
		// The listener is registered as soon as the dialog is built, so it stays with the service
		// until close runs.
		AlsbCore.getSynchronizerService().addSynchronizerListener(listener);
	}
	
	@Override
	public boolean close()
	{
		// This undoes the constructor's registration before the superclass closes the dialog.
		AlsbCore.getSynchronizerService().removeSynchronizerListener(listener);
		return super.close();
	}
	
	public void refreshUI()
	{
		refreshResourceTree();
	}
	
	/**
	 * Subclasses rebuild their tree contents here. mProject starts null and is left for them to
	 * set.
	 */
	protected abstract void refreshResourceTree();
}
