/*
 * Adapts a graph model action to a workbench action for menus and toolbars. It listens to the
 * graph action and copies its enabled state and label whenever they change. Running asks for
 * confirmation when the graph action supplies a message, and performs the action only if the user
 * agrees.
 */
package com.bea.alsb.process.bpel.ui.gef;

import com.bea.alsb.process.common.core.graph.menu.IGraphModelAction;

import org.eclipse.gef.ui.actions.WorkbenchPartAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.internal.handlers.DirtyStateTracker;

public class GenericAction extends WorkbenchPartAction implements
	IGraphModelAction.Listener {

    IGraphModelAction action;

    public GenericAction(IWorkbenchPart part, IGraphModelAction graphAction) {
	super(part);
	// The graph action must be stored before the enabled state is read from it.
	action = graphAction;
	setText(action.getLabel());
	enablementChanged();
	graphAction.addListener(this);
    }
    
    /**
     * Appearance and command binding come from the template; a later label change still replaces
     * the text with the graph action's label.
     */
    public GenericAction(IWorkbenchPart part, IGraphModelAction graphAction, IAction actionTemplate) {
	super(part);
	action = graphAction;
	setId(actionTemplate.getId());
	setDisabledImageDescriptor(actionTemplate.getDisabledImageDescriptor());
	setImageDescriptor(actionTemplate.getImageDescriptor());
	setText(actionTemplate.getText());
	setToolTipText(actionTemplate.getToolTipText());
	setActionDefinitionId(actionTemplate.getActionDefinitionId());
	
	enablementChanged();
	graphAction.addListener(this);
    }
    
    protected boolean calculateEnabled() {
	// Refreshed first so the enabled state reflects the current selection or model.
	action.refresh();
	return action.isEnabled();
    }

    protected void init() {
	super.init();
    }

    public void run() {
        final String confirmationMessage = action.getConfirmationMessage();
        if(confirmationMessage != null) {
            // Cancelling returns without performing the action.
            if(!MessageDialog.openConfirm(Display.getDefault().getActiveShell(), "Confirm", confirmationMessage)) {
                return;
            }
        }
	action.perform();
        if(confirmationMessage != null) {
            // After a confirmed action, the dirty state update is queued on the UI thread to run
            // later.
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
