/*
 * Form for defining a variable: label and path text fields above a tab folder that holds one
 * IVariableEditor per variable kind (XML, MFL, Service and Simple). The status it shows is the
 * first error found, checking in this order the status passed in, the label, the path and the
 * active editor's own status. Changing tabs moves the status listener to the newly selected
 * editor. getVariable asks the active editor to build the variable from the label and path text.
 */
package com.bea.alsb.ui.common.variable;

import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.core.variables.exceptions.InvalidLabelException;
import com.bea.alsb.core.variables.exceptions.InvalidPathException;
import com.bea.alsb.core.variables.exceptions.VariableException;
import com.bea.alsb.ui.common.composite.StatusComposite;
import com.bea.alsb.ui.common.variable.edit.IVariableEditor;
import com.bea.alsb.ui.common.variable.edit.MFLVariableEditComposite;
import com.bea.alsb.ui.common.variable.edit.ServiceVariableEditComposite;
import com.bea.alsb.ui.common.variable.edit.SimpleVariableEditComposite;
import com.bea.alsb.ui.common.variable.edit.XMLVariableEditComposite;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class VariableEditComposite extends StatusComposite 
{
	//
	// Construction and internal state.
	//
	
	public VariableEditComposite(Composite parent, int style, IVariableContext context) 
	{
		super(parent, style);
		this.context = context;
		createControls();
	}
	
	private IVariableContext context;

	//
	// Public methods.
	//
	
	public IVariable getVariable() throws VariableException
	{
		// Any VariableException from the editor propagates to the caller;
		// VariableEditDialog.okPressed catches it.
		return getActiveEditor().getVariable(labelText.getText(), pathText.getText());
	}
	
	public void setStatus(IStatus status)
	{
		// An OK status is not taken as final: every check runs again, so fixing one field cannot
		// hide an error left in another. For example, with a valid label and a bad path, typing in
		// the label gives an OK label status, but the path check still reports the error.
		if (status.isOK()) {
			status = getLabelStatus();
			if (status.isOK()) {
				status = getPathStatus();
				if (status.isOK()) {
					status = getActiveEditor().getStatus();
				}
			}
		}
		super.setStatus(status);
	}
	
	//
	// StatusComposite overrides.
	//
	
	protected void addListeners() 
	{
		super.addListeners();
		tabFolder.addSelectionListener(tabListener);
		labelText.addModifyListener(labelListener);
		pathText.addModifyListener(pathListener);
	}

	protected void removeListeners()
	{
		super.removeListeners();
		tabFolder.removeSelectionListener(tabListener);
		labelText.removeModifyListener(labelListener);
		pathText.removeModifyListener(pathListener);
		// The editor listener is not registered in addListeners but in updateActiveEditor, so it
		// is removed from whichever editor is currently active.
		getActiveEditor().removePropertyListener(
				"STATUS_PROPERTY", statusListener);
		tabListener = null;
		labelListener = null;
		pathListener = null;
		statusListener = null;
	}
	
	//
	// Create controls.
	//

	private void createControls() 
	{
		// The tab folder and the listeners must exist before updateActiveEditor, which reads the
		// selected tab index and registers statusListener on that editor.
		createTextControls();
		createVariableControls();
		createListeners();
		addListeners();
		updateActiveEditor();
	}
	
	// Create name, path editors.
	
	private Label labelLabel;
	private Text labelText;
	private Label pathLabel;
	private Text pathText;
	
	private void createTextControls() 
	{
		Composite composite = new Composite(this, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Label.
		labelLabel = new Label(composite, SWT.NONE);
		labelLabel.setText(VariableMessages.VariableLabelName);
		labelText = new Text(composite, SWT.SINGLE | SWT.BORDER);	
		labelText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Path.
		pathLabel = new Label(composite, SWT.NONE);
		pathLabel.setText(VariableMessages.VariablePathName);
		pathText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		pathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}
	
	// Create variable tabs.

	private TabFolder tabFolder;
	private IVariableEditor activeEditor;
	/**
	 * The list order matches the tab order, because the tabs are created by walking this list, and
	 * updateActiveEditor looks up the editor by the selected tab index.
	 */
	private ArrayList<IVariableEditor> editors = new ArrayList<IVariableEditor>();
	
	private void createVariableControls() 
	{
		tabFolder = new TabFolder(this, SWT.NONE);
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// Create variable editors.
		editors.add(new XMLVariableEditComposite(tabFolder, SWT.NONE, context));
		editors.add(new MFLVariableEditComposite(tabFolder, SWT.NONE, context));
		editors.add(new ServiceVariableEditComposite(tabFolder, SWT.NONE, context));
		editors.add(new SimpleVariableEditComposite(tabFolder, SWT.NONE, context));
		// Create tabs for each editor.
		Iterator<IVariableEditor> iterator = editors.iterator();
		while (iterator.hasNext()) {
			IVariableEditor editor = iterator.next();
			TabItem item = new TabItem(tabFolder, SWT.NONE);
			item.setText(editor.getEditorName());
			item.setToolTipText(editor.getEditorDescription());
			item.setControl(editor.getControl());
		}
		// Selecting a tab from code does not send a selection event in SWT, so createControls
		// calls updateActiveEditor itself to pick up this first tab.
		tabFolder.setSelection(0);
	}

	//
	// Listeners.
	//
	
	private SelectionListener tabListener;
	private ModifyListener labelListener;
	private ModifyListener pathListener;
	private PropertyChangeListener statusListener;
	
	private void createListeners() 
	{
		tabListener = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// Not used.
			}

			public void widgetSelected(SelectionEvent e) {
				tabChange();
			}
		};
		labelListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				labelChange();
			}
		};
		pathListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				pathChange();
			}			
		};
		statusListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// The new value the editor reports is taken as an IStatus and passed through
				// setStatus, which adds the label and path checks.
				subStatusChanged((IStatus) event.getNewValue());
			}
		};
	}

	private void tabChange() 
	{
		updateActiveEditor();
	}
	
	private void labelChange() 
	{
		// setStatus also rechecks the path and the editor, so a valid label does not clear their
		// errors.
		setStatus(getLabelStatus());
	}

	private void pathChange() 
	{
		setStatus(getPathStatus());
	}

	private IVariableEditor getActiveEditor() 
	{
		return activeEditor;
	}
	
	private void updateActiveEditor() 
	{
		// Detaching from the previous editor means status changes arrive only from the visible
		// tab; on the first call no editor is active yet.
		if (activeEditor != null) {
			getActiveEditor().removePropertyListener(
					"STATUS_PROPERTY", statusListener);
		}
		activeEditor = editors.get(tabFolder.getSelectionIndex());
		// The new editor's current status is shown at once, before any change event from it
		// arrives.
		setStatus(activeEditor.getStatus());
		activeEditor.addPropertyListener(
				"STATUS_PROPERTY", statusListener);
	}
	
	private void subStatusChanged(IStatus status) 
	{
		setStatus(status);
	}
	
	private IStatus getLabelStatus() 
	{
		IStatus result = Status.OK_STATUS;
		String text = labelText.getText();
		try {
			context.validateLabel(text);
		} catch (InvalidLabelException ex) {
			// Validation passes silently and fails by throwing, so the exception is turned into an
			// error status through createErrorStatus.
			result = createErrorStatus(ex);
		}
		return result;
	}
	
	private IStatus getPathStatus() 
	{
		IStatus result = Status.OK_STATUS;
		String text = pathText.getText();
		try {
			context.validatePath(text);
		} catch (InvalidPathException ex) {
			result = createErrorStatus(ex);
		}
		return result;
	}
}
