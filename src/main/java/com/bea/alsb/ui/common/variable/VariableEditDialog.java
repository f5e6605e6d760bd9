/*
 * Resizable status dialog that hosts a VariableEditComposite and mirrors the composite's status in
 * its own status area. Pressing OK builds the variable from the form, and the dialog closes only
 * if that succeeds. The caller then reads the result through getVariable, as
 * VariableComposite.onAdd does after open returns OK.
 */
package com.bea.alsb.ui.common.variable;

import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.core.variables.exceptions.VariableException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class VariableEditDialog extends StatusDialog 
{
	//
	// Construction and internal state.
	//
	
	public VariableEditDialog(Shell parent, IVariableContext context) 
	{
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.context = context;
	}
	
	private IVariableContext context;

	//
	// Public methods.
	//
	
	private IVariable variable;
	
	public void okPressed() 
	{
		try {
			variable = this.variableEdit.getVariable();
		}
		catch (VariableException ex) {
			// On failure the result is reset to null, an error is shown and the early return skips
			// super.okPressed, so the dialog stays open for the user to correct the input.
			variable = null;
			String message = 
				MessageFormat.format(
						VariableMessages.AddErrorMessage,
						ex.getLocalizedMessage());
			MessageDialog.openError(
					getShell(),
					VariableMessages.AddErrorTitle,
					message);
			return;
		}
		// Reached only after the variable was built; StatusDialog then closes with the OK return
		// code.
		super.okPressed();
	}
	
	public IVariable getVariable() 
	{
		return variable;
	}
	
	//
	// StatusDialog overrides.
	//

	private VariableEditComposite variableEdit;
	
	protected Control createDialogArea(Composite parent) 
	{
		getShell().setText(VariableMessages.VariableDialogTitle);
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// Keeps the form area at least 500 by 500 pixels so the editor tabs fit.
		gridData.minimumWidth = 500;
		gridData.minimumHeight = 500;
		composite.setLayoutData(gridData);
		composite.setLayout(new GridLayout(1, false));
		variableEdit = new VariableEditComposite(composite, SWT.NONE, context);
		variableEdit.addPropertyListener(
				"STATUS_PROPERTY", new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent event) {
						IStatus status = (IStatus) event.getNewValue();
						updateStatus(status);
					}
				});
		// The composite computed its first status in its constructor, before this listener
		// existed, so that status is pushed into the dialog here.
		updateStatus(variableEdit.getStatus());
		return composite;
	}
}
