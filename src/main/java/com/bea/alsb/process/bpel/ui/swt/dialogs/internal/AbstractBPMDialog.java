/*
 * A base JFace dialog that puts a status message line to the left of the standard buttons and
 * opens with OK disabled. setErrorMessage shows an error with an icon and error background and
 * disables OK. clearErrorMessage blanks the line but leaves OK's enabled state alone. fStatusLine
 * is assigned only in createButtonBar, so both message methods need the dialog to be created
 * first, or they throw NullPointerException.
 */
package com.bea.alsb.process.bpel.ui.swt.dialogs.internal;

import com.bea.alsb.process.bpel.ui.BPMUi;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

abstract public class AbstractBPMDialog extends org.eclipse.jface.dialogs.Dialog
{
    	/**
	 * The status line at the bottom of the dialog
	 */
	protected MessageLine fStatusLine;
 
	    
    public AbstractBPMDialog(Shell parentShell)
    {
        super(parentShell);
    }

        
       
  
	
	@Override
	protected org.eclipse.swt.widgets.Control createButtonBar(Composite parent)
	{

		Font font = parent.getFont();
		
		// create a composite with standard margins and spacing
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Horizontal margin only, with no vertical margin, so the status line and buttons sit
		// flush with the bar's top and bottom.
		layout.marginWidth = 5;
			
		layout.marginHeight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		composite.setFont(font);
		
		fStatusLine = new MessageLine(composite);

		fStatusLine.setAlignment(SWT.LEFT);
		fStatusLine.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fStatusLine.setFont(font);
		fStatusLine.setErrorStatus(null);
		
		// Replaces the layout data set a few lines above with one indented by one character's
		// width, so only this indent takes effect.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalIndent = convertWidthInCharsToPixels(1);
		fStatusLine.setLayoutData(gd);
		


		// create the button bar
		super.createButtonBar(composite);
		
	    // This runs after super.createButtonBar, because getButton returns the OK button only once
	    // that call has made it. Nothing in this class enables OK again, not even
	    // clearErrorMessage.
	    getButton(IDialogConstants.OK_ID).setEnabled(false);
		
		return composite;
	}
	
	/**
	 * Shows the given error message in the status line and disables the OK button.
	 * 
	 * @param newMessage the error message
	 * @see #clearErrorMessage
	 */
	public void setErrorMessage(String newMessage)
	{
		fStatusLine.setErrorStatus(new Status(	IStatus.ERROR, BPMUi.id(), IStatus.ERROR, newMessage, null));
		getButton(IDialogConstants.OK_ID).setEnabled(false);			
	}
	

	/**
	 * Clears the error message from the message line.
	 */
	public void clearErrorMessage()
	{
		fStatusLine.setErrorStatus(null);
	}
	
	
	protected class MessageLine extends CLabel
	{
		/**
		 * Field initializers run after the CLabel constructor returns, so this holds the label's
		 * default background, which setErrorStatus restores when clearing.
		 */
		private Color fNormalMsgAreaBackground = getBackground();

		/**
		 * Creates a left-aligned message line.
		 * @param parent the parent control
		 */
		public MessageLine(Composite parent)
		{
			this(parent, SWT.LEFT);
		}
		
		public MessageLine(Composite parent, int align)
		{
			super(parent, align);
		}
		
		/**
		 * Maps status severity to the standard JFace dialog icon. An OK status or any other
		 * severity, such as CANCEL, gets no image.
		 */
		private Image findImage(IStatus status) 
		{
			if (status.isOK())
				return null;
				
			if (status.matches(IStatus.ERROR))
				return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR);

			if (status.matches(IStatus.WARNING))
				return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_WARNING);

			if (status.matches(IStatus.INFO))
				return JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_INFO);

			return null;
		}

		

		public void setErrorStatus(IStatus status) {	
			// A null status, an OK status, or an error with a null or empty message all fall
			// through to clearing. For example, an ERROR status with message "" blanks the line.
			if (status != null && !status.isOK())
			{
				String newMessage = status.getMessage();
				if (newMessage != null && newMessage.length() > 0)
				{
					setText(newMessage);
					setImage(findImage(status));
					setBackground(JFaceColors.getErrorBackground(getDisplay()));
					return;
				}			
			}
			setText("");
			setImage(null);
			setBackground(fNormalMsgAreaBackground);
		}
	}
}
