/*
 * Wizard page that hosts a container-creation composite and mirrors its status into the model
 * property the page validates against. A listener built in the constructor forwards each
 * STATUS_PROPERTY change from the composite to CONTAINER_STATUS, so validation follows the
 * composite's state. createContainer works on the composite, so it can only run after the control
 * has been built.
 */
package com.bea.alsb.ui.wizards.pages;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.exceptions.ContainerException;
import com.bea.alsb.ui.containers.ContainerCreateComposite;
import com.bea.alsb.ui.internal.Messages;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class ALSBContainerFirstPage extends DataModelWizardPage {

	private static final String PAGE_NAME = "NewALSBContainerWizardPage";
	
	private ContainerCreateComposite composite;
	private IDataModel dataModel;
	
	private PropertyChangeListener containerStatusListener;
	
	public ALSBContainerFirstPage(final IDataModel model){
		super(model, PAGE_NAME);
		setTitle(Messages.NewALSBContainerWizardPage_title);
		setMessage(Messages.NewALSBContainerWizardPage_message);
		setDescription(Messages.NewALSBContainerWizardPage_message);
		setPageComplete(false);
		
		dataModel = model;
		createListeners();
	}
	
	/**
	 * Pushes the composite's pending edits first, so the returned container reflects what the user
	 * last entered.
	 */
	public IContainer createContainer() throws ContainerException, CoreException{
		composite.applyChanges();
		return composite.getContainer();
	}

	@Override
	protected Composite createTopLevelComposite(final Composite parent) {
		// When the control is rebuilt, the listener is detached from the old composite first so it
		// stops updating the model.
		if (composite != null){
			removeListeners();
		}
		
		composite = new ContainerCreateComposite(parent, SWT.NONE);
		// Seeds the property with the new composite's current status, since the listener only
		// reports later changes.
		dataModel.setProperty("ALSBContainerCreationDataModelProvider.CONTAINER_STATUS", composite.getStatus());
		return composite;
	}

	@Override
	public void dispose() {
		removeListeners();
		super.dispose();
	}
	
	@Override
	protected String[] getValidationPropertyNames() {
		return new String[]{ "ALSBContainerCreationDataModelProvider.CONTAINER_STATUS" };
	}

	@Override
	protected void addListeners() {
		composite.addPropertyListener("STATUS_PROPERTY", containerStatusListener);
	}

	private void createListeners(){
		containerStatusListener = new PropertyChangeListener(){
			public void propertyChange(final PropertyChangeEvent event) {
				dataModel.setProperty("ALSBContainerCreationDataModelProvider.CONTAINER_STATUS", 
						event.getNewValue());
			}
		};
	}
	
	private void removeListeners(){
		composite.removePropertyListener("STATUS_PROPERTY", containerStatusListener);
	}	
}
