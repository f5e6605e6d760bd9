/*
 * Mirrors a check box's selection into a check-box object and refreshes the resource's controls on
 * each selection. The listener is attached by enableListener and detached by disableListener, and
 * between those calls the box changes nothing. When the object has an event and updating dynamic
 * controls throws, the earlier checked state is restored and the refresh is skipped.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.ICheckBoxObject;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.resources.common.custom.CustomResourceFieldFactory.CustomAssistedField;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

class CheckBoxFieldAssist extends CustomAssistedField
{
	DefaultSelectionListener buttonListener;
	private final Button button;
	
	CheckBoxFieldAssist(ControlDecoration controlDecoration, 
			Control control, 
			IControlContentAdapter controller, 
			EditField editField,
			Button button,
			final ICheckBoxObject object,
			final ICustomResourceListener resource,
			final EditField currentEditField)
	{
		super(controlDecoration, control, controller, editField);
		this.button = button;
		
		this.buttonListener = new DefaultSelectionListener() 
		{
			public void widgetSelected(final SelectionEvent e) 
			{
				// A selection can arrive after disposal, and getSelection on a disposed SWT widget
				// throws.
				if (button.isDisposed()) 
				{
					return;
				}

	              
				// For example, a box going from unchecked to checked reverts to unchecked if the
				// dynamic update fails.
				boolean oldValue = object.ischecked();
				object.setChecked(button.getSelection());
				try
			    {
				    if (object.hasEvent())
				    {
						resource.updateDynamicControls(currentEditField.getName());
				    }
			    }
			    catch(Exception ex)
			    {
			    	object.setChecked(oldValue);
			    	return;
			    }
			    
				resource.updateControlValues(true, true);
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
