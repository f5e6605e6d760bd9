/*
 * Wizard page that shows only a title and an error message. It marks itself incomplete, which
 * blocks Finish in a wizard that uses the default completeness check. Its control is an empty
 * one-column composite in the dialog font.
 */
package com.bea.alsb.ui.wizards.pages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class ErrorWizardPage extends WizardPage {

	public static final String PAGE_NAME = "ErrorWizardPage";
	
	public ErrorWizardPage(final String title, final String errorMessage) {
		super(PAGE_NAME);
		setTitle(title);
		setErrorMessage(errorMessage);
		setPageComplete(false);
	}
	
	public void createControl(Composite parent) {
        initializeDialogUnits(parent);
        
        Composite composite = new Composite(parent, SWT.NULL);
        composite.setFont(parent.getFont());
        composite.setLayout(new GridLayout(1, false));
        composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        
        // The composite holds no widgets, so the page's title and error message are all the user
        // sees.
        setControl(composite);
        Dialog.applyDialogFont(composite);
    }
	
}
