/*
 * Wraps a graph-model action as a GEF workbench-part action and keeps its text and enabled state
 * in step with it. It also asks for confirmation before the action runs when the model action
 * supplies a confirmation message.
 */
package com.bea.alsb.process.messageflow.ui.menu;

import com.bea.alsb.process.common.core.graph.menu.IGraphModelAction;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.alsb.process.messageflow.ui.internal.EditorMessageFlowMessages;

import org.eclipse.gef.ui.actions.WorkbenchPartAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.internal.handlers.DirtyStateTracker;
import org.osgi.framework.Bundle;

/**
 * Acts as a listener on the model action, so label and enablement changes made there show up in
 * menus.
 */
public class GenericAction extends WorkbenchPartAction
	implements IGraphModelAction.Listener
{
	IGraphModelAction action;
	Bundle bundle = null;
	
	public GenericAction(IWorkbenchPart part, IGraphModelAction action, Bundle bundle) {
		super(part);
		this.action = action;
		setText(action.getLabel());
		// The image is looked up by resource id in the bundle that is passed in. No image is set
		// when the id is null.
		String imageResourceId = action.getImageResource();
		if (imageResourceId != null) {
		    ImageDescriptor imageDescriptor = ImageDescriptor.createFromImage(SWTImages.get()
		                .getImage(imageResourceId, true, bundle));
			setImageDescriptor(imageDescriptor);
		}
		// Copies the current enablement before the listener is registered, so the action starts
		// out in the right state.
		enablementChanged();
		action.addListener(this);
	}

	/**
	 * Takes its id, images, text, tooltip and command id from an existing action, so it can stand
	 * in for that action while the work is delegated to the model action.
	 */
	public GenericAction(IWorkbenchPart part, IGraphModelAction action, IAction originalAction) {
		super(part);
		this.action = action;
		setId( originalAction.getId() );
		setDisabledImageDescriptor( originalAction.getDisabledImageDescriptor() );
		setImageDescriptor( originalAction.getImageDescriptor() );
		setText( originalAction.getText() );
		setToolTipText( originalAction.getToolTipText() );
		setActionDefinitionId( originalAction.getActionDefinitionId() );
		enablementChanged();
		action.addListener(this);
	}
	
	/**
	 * Refreshes the model action first, so enablement reflects the current selection and not a
	 * stale value.
	 */
	@Override
	protected boolean calculateEnabled() {
		action.refresh();
		return action.isEnabled();
	}

	@Override
	protected void init() {
		super.init();
	}
	
	/**
	 * When the user cancels the confirmation dialog, perform is never called.
	 */
	@Override
	public void run() {
		String confirmMessage = action.getConfirmationMessage();
		
		if (confirmMessage != null) {
			boolean result = MessageDialog.openConfirm(Display.getDefault().getActiveShell(),
					EditorMessageFlowMessages.GenericAction_confirm_title, confirmMessage);
			if (!result) {
				return;
			}
		}
		action.perform();
		
		// Only confirmed actions queue a dirty-state update. asyncExec runs it later on the UI
		// thread, after perform has returned.
		if (confirmMessage != null) {
			// force update of dirty state
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					new DirtyStateTracker().update();
				}
			});
		}
	}

	public void enablementChanged() {
		setEnabled(action.isEnabled());
	}

	public void labelChanged() {
		setText(action.getLabel());
	}
}
