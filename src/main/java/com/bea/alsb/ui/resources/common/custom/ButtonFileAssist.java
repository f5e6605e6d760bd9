/*
 * Lets a button pick a file whose bytes become the value of a file-browser object, then refreshes
 * the resource's controls. The selection listener is built once in the constructor but is attached
 * only by enableListener and detached by disableListener, so the two should be called in pairs to
 * avoid doubled or lingering handlers. If the object has an event and updating its dynamic
 * controls throws, the earlier bytes are put back and the control values are not refreshed.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.IFileBrowserObject;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.resources.common.custom.CustomResourceFieldFactory.CustomAssistedField;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;

class ButtonFileAssist extends CustomAssistedField
{
	DefaultSelectionListener buttonListener;
	private final Button button;
	
	ButtonFileAssist(ControlDecoration controlDecoration, 
			Control control, 
			IControlContentAdapter controller, 
			EditField editField,
			Button button,
			final IFileBrowserObject object,
			final ICustomResourceListener resource,
			final EditField currentEditField)
	{
		super(controlDecoration, control, controller, editField);
		this.button = button;
		
		this.buttonListener = new DefaultSelectionListener() 
		{
			public void widgetSelected(final SelectionEvent e) 
			{
				FileDialog fileDialog = new FileDialog(ButtonFileAssist.this.button.getShell(), SWT.OPEN);
				// open() returns null when the dialog is cancelled, and then nothing is changed.
				String fileName = fileDialog.open();
				
				if (fileName != null) 
				{
					//save the old file value in case an exception is thrown
					byte[] oldValue = object.getValue();
					// The previous bytes are taken first so a failed dynamic update can restore
					// them.
					byte[] resourceAsBytes = CustomResourceFieldFactory.getFileAsBytes(fileName);
					object.setValue(resourceAsBytes);
					
					try
				    {
					    // Dynamic controls are rebuilt only for objects reporting an event, keyed
					    // by the current edit field's name.
					    if (object.hasEvent())
					    {
							resource.updateDynamicControls(currentEditField.getName());
					    }
				    }
				    catch(Exception ex)
				    {
				    	object.setValue(oldValue);
				    	return;
				    }
				    
					// Reached only when the dynamic update succeeded or was not needed.
					resource.updateControlValues(true, true);
				}
			}
		};
	}

	public void disableListener()
	{
		this.button.removeSelectionListener(this.buttonListener);
	}

	public void enableListener()
	{
		this.button.addSelectionListener(this.buttonListener);
	}
}
