/*
 * Shows the type-specific configuration fields of a custom resource, built through the UI binding
 * that the resource object provides for its type. Edit fields are created once from the stored
 * configuration, and the configuration read back from them is written into the resource. When the
 * resource reports a TYPE change, the fields are dropped and rebuilt on the display thread, and
 * validation and value reading are delegated to the binding.
 */
package com.bea.alsb.ui.resources.custom;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.ICustomResourceService;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.UIError;
import com.bea.alsb.resources.custom.ResourceInstanceData;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.resources.common.custom.CustomAbstractResourceSpecificComposite;

import java.beans.PropertyChangeEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Panel for displaying composite UI for configuring a custom resource.
 * 
 */
public abstract class CustomResourceSpecificComposite extends CustomAbstractResourceSpecificComposite {

	// the id needs to represent a dialog and its compositions.
	public static final String ID = "com.bea.alsb.ui.resources.custom.CustomResourceSpecificComposite";

	protected ICustomResourceService customResourceService;

	protected CustomResourceObject resource;

	/**
	 * Constructor.
	 * 
	 * @param parent
	 * @param resource
	 * @wbp.parser.constructor
	 */
	protected CustomResourceSpecificComposite(Composite parent,
			CustomResourceObject resource) {
		super(parent, SWT.NONE);

		this.resource = resource;

		customResourceService = AlsbCore.getCustomResourceService();
		// Registers before createClient so type changes during construction are also received.
		resource.addListener(this);
		
		createClient(parent);
	}

	protected Composite createClient(Composite parent) {
			super.createClient(parent);	
		
		return this;
	}
	
	/**
	 * Builds the fields only when editFields is null, so a rebuild after a type change goes
	 * through this path again.
	 */
	protected void initCustomFields() {
			try { 
				// no initialization is needed if edit fields where already constructed
				if (editFields == null) {
					editFields = resource.getBinding().getEditPage(resource.getConfiguration());
		            map.clear();
           
		            // Reads the configuration back from the new fields and stores it, which fires
		            // a CONFIGURATION event.
		            Object config = resource.getBinding().getProviderSpecificConfiguration(editFields);
		            resource.setConfiguration((ResourceInstanceData)config);
				}
			} catch (Exception ex) {
				CommonPlugin.logError("com.bea.alsb.ui", "Unable to load resource", ex);
				ex.printStackTrace();
			}
	}
	
	/**
	 * The common part of the form has no checks of its own, so it never reports errors.
	 */
	protected UIError[] validateMainForm(EditField[] editFields) {
		return new UIError[0];
	}
	
	protected UIError[] validateProviderSpecificForm(EditField[] editFields) {
		return resource.getBinding().validateProviderSpecificForm(editFields);		
	}
	
	protected Object getProviderSpecificConfiguration(EditField[] oldFields) throws Exception {
		return resource.getBinding().getProviderSpecificConfiguration(oldFields);
	}
	
	/**
	 * Lets the binding adjust the fields after the field named changedLabel changes, then redraws
	 * them.
	 */
	public void updateDynamicControls(String changedLabel) {
		try {
			map.clear();
			editFields = resource.getBinding().updateEditPage(editFields, changedLabel);
			performDynamicUpdate();
		} catch (Exception ex) {
			CommonPlugin.logError("com.bea.alsb.ui", "Unable to load resource binding", ex);
			ex.printStackTrace();
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals(CustomResourceObject.TYPE)) {
			// The rebuild is queued with asyncExec to run on the display thread after the current
			// event handling finishes.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					// Clearing the fields makes the next initialization build them again from the
					// new type's binding.
					editFields = null;
				
					performDynamicUpdate();
					getValidationError();
					updateControlValues(true, true);
				}
			});			
		}
	}

	protected String getProviderId(){
		// Lowercased id of the current type, used as the provider id.
		return resource.getType().getId().toLowerCase();	
	}
	
	protected String getAttributeName() {
		return "resource";
	}

	protected String getExtensionPoint() {
		return "com.bea.alsb.core.resources";		
	}	

}
