/*
 * First wizard page for a new custom resource, holding the general fields of the
 * CustomResourceObject the wizard passes in. Widget events only make the wizard container refresh
 * its buttons, and property changes on the resource are ignored. canFinish and isPageComplete read
 * the composite, so they need createControl to have run.
 */
package com.bea.alsb.ui.resources.custom.wizard;

import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.common.AlsbNewWizardPage;
import com.bea.alsb.ui.resources.common.AlsbWizardControlFactory;
import com.bea.alsb.ui.resources.custom.CustomResourceComposite;
import com.bea.alsb.ui.resources.custom.CustomResourceMessages;
import com.bea.alsb.ui.resources.custom.CustomResourceObject;

import java.beans.PropertyChangeEvent;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

public class CustomResourceWizardPage extends AlsbNewWizardPage {

	public static final String PAGE_NAME = "CustomResourceWizardPage";
	
	public static final String ID = "com.bea.alsb.ui.resources.custom.wizard.CustomResourceWizardPage";
	
	private CustomResourceWizardComposite client;
	
	private CustomResourceObject resource;
	
	public String name = null;	

	public CustomResourceWizardPage(CustomResourceObject resource) {
		super(PAGE_NAME);
		this.resource = resource;
		this.setPageComplete(false);
	}

	public boolean canFinish() {
		return this.client.canFinish();
	}

	/**
	 * The composite decides completion; the flag set in the constructor is not read here.
	 */
	public boolean isPageComplete() {
		return this.client.isPageComplete();
	}

	public void createControl(Composite parent) {
		setDescription(CustomResourceMessages.CustomResourcePage_description);
		client = new CustomResourceWizardComposite(parent, resource);
		setControl(client);
		IDEPlugin.setContextHelpID(getControl(),
				"uiNewCustomResourceWizard");
	}

	private class CustomResourceWizardComposite extends CustomResourceComposite {
		
		public CustomResourceWizardComposite(Composite parent, CustomResourceObject resource) {
			super(parent, resource);
		}

		public void propertyChange(PropertyChangeEvent event) {
		}		
		
		/**
		 * Refreshing the buttons makes Next and Finish follow what has been entered.
		 */
		public void handleEvent(Event event) {
			CustomResourceWizardPage.this.getContainer().updateButtons();
		}	
		
		protected IAlsbControlFactory createControlFactory() {
			return new AlsbWizardControlFactory();
		}
		
		protected void setErrorMessage(String message) {
			CustomResourceWizardPage.this.setErrorMessage(message);
		}
	}
}
