/*
 * Copies a single-line text box's content into a text-box object on every modification, then
 * refreshes the resource's controls. The modify listener is active only between enableListener and
 * disableListener, so changes made while it is detached are not stored, and no rollback is
 * attempted.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.ITextBoxObject;
import com.bea.alsb.ui.resources.common.custom.CustomResourceFieldFactory.CustomAssistedField;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

class TextFieldAssist extends CustomAssistedField
{
	ModifyListener textListener;
	private final Text text;
	
	TextFieldAssist(ControlDecoration controlDecoration, 
			Control control, 
			IControlContentAdapter controller, 
			EditField editField,
			Text text,
			final ITextBoxObject object,
			final ICustomResourceListener resource)
	{
		super(controlDecoration, control, controller, editField);
		this.text = text;
		
		this.textListener = new ModifyListener() 
		{
			public void modifyText(final ModifyEvent e) 
			{
				// Late modify events on a disposed widget would throw in getText.
				if (text.isDisposed()) 
				{
					return;
				}
				
				// Every edit stores the full text, so pasting "xyz" gives one update, typing it
				// gives three.
				object.setValue(text.getText());
				resource.updateControlValues(true, true);
			}
		};
	}
	

	public void disableListener()
	{
		this.text.removeModifyListener(this.textListener);
	}

	public void enableListener()
	{
		this.text.addModifyListener(this.textListener);
	}
}
