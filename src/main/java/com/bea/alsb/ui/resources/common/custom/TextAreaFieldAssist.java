/*
 * Copies a text area's content into a text-area object on every modification and then refreshes
 * the resource's controls. The modify listener is attached by enableListener and detached by
 * disableListener, so text set while detached is not recorded. There is no rollback step here.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.ITextAreaObject;
import com.bea.alsb.ui.resources.common.custom.CustomResourceFieldFactory.CustomAssistedField;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

class TextAreaFieldAssist extends CustomAssistedField
{
	ModifyListener textListener;
	private final Text text;
	
	TextAreaFieldAssist(ControlDecoration controlDecoration, 
			Control control, 
			IControlContentAdapter controller, 
			EditField editField,
			Text text,
			final ITextAreaObject object,
			final ICustomResourceListener resource)
	{
		super(controlDecoration, control, controller, editField);
		this.text = text;
		
		this.textListener = new ModifyListener() 
		{
			public void modifyText(final ModifyEvent e) 
			{
				// getText on a disposed SWT widget throws, so late events are dropped.
				if (text.isDisposed()) 
				{
					return;
				}
				
				// Each edit writes the whole text and refreshes; typing "ab" stores "a" then "ab".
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
