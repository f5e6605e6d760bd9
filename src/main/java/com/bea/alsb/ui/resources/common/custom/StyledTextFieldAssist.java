/*
 * Pushes a styled text's content into a file-browser object as a string when the pointer leaves
 * the text or it loses focus, then refreshes the resource's controls. Both triggers call update(),
 * which compares the text with the value given at construction rather than the last value written.
 * So every later trigger whose text differs from that value writes and refreshes again, even when
 * nothing changed since the previous trigger.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.IFileBrowserObject;
import com.bea.alsb.ui.resources.common.custom.CustomResourceFieldFactory.CustomAssistedField;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class StyledTextFieldAssist extends CustomAssistedField
{
	/**
	 * Registered for SWT.MouseExit by enableListener.
	 */
	Listener listener = new Listener() 
    {
		public void handleEvent(Event addListener) {
			update();
		}
    };
    
    FocusListener focusListener = new FocusListener() 
    {
		public void focusLost(final FocusEvent e) {
			update();
		}

		// Gaining focus needs no update.
		public void focusGained(FocusEvent e) {}
    };
	
	private final StyledText text;
	private final String oldValue;
	private final IFileBrowserObject object;
	private final ICustomResourceListener resource;
	/**
	 * Holds currentEditField, not the editField handed to super; its name keys the dynamic update.
	 */
	private final EditField editField;
	

    StyledTextFieldAssist(ControlDecoration controlDecoration, 
			Control control, 
			IControlContentAdapter controller, 
			EditField editField,
			StyledText text,
			String oldValue,
			IFileBrowserObject object,
			ICustomResourceListener resource,
			EditField currentEditField)
	{
		super(controlDecoration, control, controller, editField);
		this.text = text;
		this.oldValue = oldValue;
		this.object = object;
		this.resource = resource;
		this.editField = currentEditField;
	}	

	/**
	 * With oldValue "a" and text "ab", "ab" is stored; if the object has an event and
	 * updateDynamicControls throws, "a" is restored and no refresh follows. With text "a" nothing
	 * happens.
	 */
	final void update() 
	{
		String newValue = this.text.getText();
		if (!newValue.equals(oldValue)) 
		{
		    this.object.setStringValue(newValue);
		    try
		    {
			    if (object.hasEvent())
			    {
					resource.updateDynamicControls(this.editField.getName());
			    }
		    }
		    catch(Exception e)
		    {
		    	object.setStringValue(oldValue);
		    	return;
		    }
		    
			resource.updateControlValues(true, true);
		}
	}

	public void disableListener()
	{
		this.text.removeFocusListener(this.focusListener);
		this.text.removeListener(SWT.MouseExit, this.listener);
	}

	public void enableListener()
	{
		this.text.addListener(SWT.MouseExit, this.listener);
		this.text.addFocusListener(this.focusListener);
	}
}
