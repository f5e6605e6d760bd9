/*
 * Property page for a breakpoint that shows its model name, resource path and display location as
 * read-only text, with a checkbox for whether it is enabled. createContents builds the layout and
 * sets the checkbox from the breakpoint's current enabled state. performOk writes the checkbox
 * state back inside a workspace runnable. The page element must be an AlsbBreakpoint, because
 * every access casts getElement. With the Defaults and Apply buttons removed, a change takes
 * effect only through OK.
 */
package com.bea.alsb.debug.ui.breakpoints;

import com.bea.alsb.debug.core.breakpoints.AlsbBreakpoint;
import com.bea.alsb.debug.ui.AlsbDebugUIPlugin;
import com.bea.alsb.debug.ui.internal.messages.Messages;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;

public class AlsbBreakpointPage extends PropertyPage
{
	/**
	 * Created in createContents and read in performOk; if reading isEnabled fails, the button
	 * still exists but is left unchecked.
	 */
	private Button fEnabledButton;
	
	@Override
	public boolean performOk() {
		
		// Running the store as a single workspace operation batches the resource change
		// notifications from setEnabled until it finishes.
		IWorkspaceRunnable wr = new IWorkspaceRunnable()
		{
			public void run(IProgressMonitor monitor) throws CoreException {
				doStore();
			}
		};
		
		try {
			// A failure is only logged and does not stop the call to super.performOk.
			ResourcesPlugin.getWorkspace().run(wr, null, 0, null);
		} catch (CoreException ce) {
			AlsbDebugUIPlugin.logError(ce.getMessage(), ce);
		}
		
		return super.performOk();
	}

	private void doStore() throws CoreException {
		AlsbBreakpoint breakpoint = getBreakpoint();
		
		storeEnabled(breakpoint);
	}

	private void storeEnabled(AlsbBreakpoint breakpoint) throws CoreException {
		breakpoint.setEnabled(fEnabledButton.getSelection());
	}
	
	@Override
	protected Control createContents(Composite parent) 
	{
		setTitle(Messages.BreakpointPropertiesTitle);
		// Removes Restore Defaults and Apply.
		noDefaultAndApplyButton();
		
		Composite container = createComposite(parent, 1);
		createLabels(container);
		// A failure reading the enabled state is logged so the rest of the page still appears.
		try {
			createEnabledButton(container);
		} catch (CoreException ce) {
			AlsbDebugUIPlugin.logError(ce.getMessage(), ce);
		}
		
		// Nothing on the page can be invalid, so it is marked valid unconditionally.
		setValid(true);
		return container;
	}

	private void createLabels(Composite parent) {
		Composite composite= createComposite(parent, 2);
		// Throws ClassCastException if the page was opened on anything other than an
		// AlsbBreakpoint.
		AlsbBreakpoint breakpoint = (AlsbBreakpoint)getElement();
		
		// type
		String typeName = breakpoint.getModelName();
		createLabel(composite, Messages.BreakpointProperties_TypeLabel + ' ');
		Text txt= new Text(composite, SWT.READ_ONLY);
		txt.setText(typeName);
		// Matching the parent's background makes the read-only text look like a label while still
		// allowing the value to be selected and copied.
		txt.setBackground(parent.getBackground());
		
		// resource
		String s = breakpoint.getMarker().getResource().getFullPath().toString();
		createLabel(composite, Messages.BreakpointProperties_ResourceLabel + ' ');
		txt= new Text(composite, SWT.READ_ONLY);
		txt.setText(s);
		txt.setBackground(parent.getBackground());
		
		// location
		s = breakpoint.getDisplayLocation();
		createLabel(composite, Messages.BreakpointProperties_LocationLabel + ' ');
		txt= new Text(composite, SWT.READ_ONLY);
		// A null location shows as empty; otherwise surrounding whitespace is trimmed.
		txt.setText(s == null ? "" : s.trim());
		txt.setBackground(parent.getBackground());
	}

	private void createEnabledButton(Composite parent) throws CoreException
	{
		fEnabledButton= createCheckButton(parent, Messages.BreakpointProperties_EnabledLabel);	
		fEnabledButton.setSelection(getBreakpoint().isEnabled());
	}
	
	private AlsbBreakpoint getBreakpoint() {
		return (AlsbBreakpoint)getElement();
	}
	
	private Composite createComposite(Composite parent, int numColumns) 
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		
		// With two columns, each label is paired with its value on one row.
		GridLayout layout = new GridLayout(numColumns, false);
		composite.setLayout(layout);
		
		GridData gd = new GridData(800);
		composite.setLayoutData(gd);
		
		return composite;
	}

	private Button createCheckButton(Composite parent, String label) 
	{
		Button button = new Button(parent, SWT.CHECK);
		button.setText(label);
		return button;
	}

	private Label createLabel(Composite parent, String text) 
	{
		Label label= new Label(parent, SWT.NONE);
		label.setText(text);
		return label;
	}

}
