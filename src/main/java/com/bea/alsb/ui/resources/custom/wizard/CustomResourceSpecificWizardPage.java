/*
 * Wizard page for the provider-specific configuration of a new custom resource, sharing the
 * CustomResourceObject that the wizard gives to each of its pages. Its composite stores the chosen
 * configuration in that object and asks the wizard container to update its buttons on every widget
 * event. When the wizard's location changes, updateLocation lets the composite refresh its dynamic
 * controls. The help context id is built from the provider id and set again when the configuration
 * changes.
 */
package com.bea.alsb.ui.resources.custom.wizard;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.resources.custom.ResourceInstanceData;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.common.AlsbNewWizardPage;
import com.bea.alsb.ui.resources.common.AlsbWizardControlFactory;
import com.bea.alsb.ui.resources.custom.CustomResourceMessages;
import com.bea.alsb.ui.resources.custom.CustomResourceObject;
import com.bea.alsb.ui.resources.custom.CustomResourceSpecificComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

public class CustomResourceSpecificWizardPage extends AlsbNewWizardPage {

	public static final String PAGE_NAME = "CustomResourceWizardPage";
	
	public static final String ID = "com.bea.alsb.ui.resources.custom.wizard.CustomResourceWizardPage";
	
	private CustomResourceWizardComposite client;
	
	private CustomResourceObject resource;
	
	public String name = null;

	public CustomResourceSpecificWizardPage(CustomResourceObject resource) {
		super(PAGE_NAME);
		this.resource = resource;
		this.setPageComplete(false);
	}

	/**
	 * Called by the wizard when the target location changes; it does nothing before createControl
	 * has built the composite.
	 */
	public void updateLocation() {
		if (client != null) {
			client.performDynamicUpdate();
		}
	}

	public boolean canFinish() {
		return this.client.canFinish();
	}

	/**
	 * Completion is taken from the composite, so this page needs createControl to have run first.
	 */
	public boolean isPageComplete() {
		return this.client.isPageComplete();
	}

	public void createControl(Composite parent) {
		setDescription(CustomResourceMessages.CustomResourcePage_description);
		client = new CustomResourceWizardComposite(parent, resource);
		setControl(client);
		// Help is applied once the control exists, and performHelp skips a missing or disposed
		// composite.
		this.performHelp();
	}

	public void performHelp() {
		if (client != null && !client.isDisposed()) {
			client.setHelpContextId(client);
		}
	}

	private class CustomResourceWizardComposite extends
			CustomResourceSpecificComposite {
		
		public CustomResourceWizardComposite(Composite parent,
				CustomResourceObject resource) {
			super(parent, resource);
		}

		/**
		 * Only the wizard buttons are refreshed, so Next and Finish follow the composite's current
		 * state.
		 */
		public void handleEvent(Event event) {
			CustomResourceSpecificWizardPage.this.getContainer().updateButtons();
		}

		protected IAlsbControlFactory createControlFactory() {
			return new AlsbWizardControlFactory();
		}

		protected void setErrorMessage(String message) {
			CustomResourceSpecificWizardPage.this.setErrorMessage(message);
		}

		protected IContainer getResourceContainer() {
			return CustomResourceSpecificWizardPage.this.getResourceContainer();
		}

		protected void layoutDynamicControls() {
			client.layout();
		}

		/**
		 * The area uses a FormLayout composite spread across the parent's full width, from 0 to
		 * 100 percent, with a divider row inserted.
		 */
		protected Composite createAdvancedControlsArea(Composite parent) {
			Composite composite = controlFactory.createComposite(parent,
					SWT.NONE);
			composite.setLayout(new FormLayout());
			FormData data = new FormData();
			data.top = new FormAttachment(0, 0);
			data.left = new FormAttachment(0, 0);
			data.right = new FormAttachment(100, 0);
			composite.setLayoutData(data);
			insertGridDividerRow(composite, parent);
			return composite;
		}

		protected void setConfiguration(Object configuration) {
			resource.setConfiguration((ResourceInstanceData) configuration);
		}

		/**
		 * For a provider id "abc" the help id is "tpABCResourceWizard".
		 */
		protected String getContextId() {
			StringBuffer sb = new StringBuffer("tp");
			sb.append(this.getProviderId().toUpperCase());
			sb.append("ResourceWizard");
			return sb.toString();
		}

		/**
		 * A configuration change can switch the provider, so the help context is set again.
		 */
		public void propertyChange(java.beans.PropertyChangeEvent event) {
			super.propertyChange(event);
			if (event.getPropertyName().equals(
					"CustomResourceObject.configuration")) {
				CustomResourceSpecificWizardPage.this.performHelp();
			}
		}
	}
}
