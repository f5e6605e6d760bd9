/*
 * Wizard page shown when no custom resource types are available. It displays an error message over
 * an empty composite and always reports itself incomplete and unable to finish, so the wizard
 * cannot be completed.
 */
package com.bea.alsb.ui.resources.custom.wizard;

import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.resources.common.AlsbNewWizardPage;
import com.bea.alsb.ui.resources.custom.CustomResourceMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class NoCustomResourceWizardPage extends AlsbNewWizardPage {

	public static final String PAGE_NAME = "CustomResourceWizardPage";

	public static final String ID = "com.bea.alsb.ui.resources.custom.wizard.NoCustomResourceWizardPage";

	public NoCustomResourceWizardPage() {
		super(PAGE_NAME);
		this.setPageComplete(false);
	}

	public boolean canFinish() {
		return false;
	}

	public boolean isPageComplete() {
		return false;
	}

	public void createControl(Composite parent) {
		setDescription(CustomResourceMessages.CustomResourcePage_description);
		setErrorMessage(CustomResourceMessages.NewCustomResourceWizard_Error_Creation_message);
		Composite composite = new Composite(parent, SWT.NONE);
		setControl(composite);
		IDEPlugin.setContextHelpID(getControl(),
				"uiNewCustomResourceWizardNoResourcePage");
	}
}
