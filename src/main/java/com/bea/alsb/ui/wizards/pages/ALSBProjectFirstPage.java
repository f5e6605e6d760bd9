/*
 * Wizard page that collects a project name, location and container for the new-project wizard. Its
 * control combines a standard new-project group, bound to a nested model, with a container combo,
 * and both feed properties of the shared data model that the page validates. The container choice
 * is written once when the combo is built and then kept in step by a listener on the selector. The
 * name field starts with a generated name that the project service accepts and that no workspace
 * project already uses.
 */
package com.bea.alsb.ui.wizards.pages;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.containers.selection.ContainerSelectionComposite;
import com.bea.alsb.ui.containers.selection.ContainerSelectionFactory;
import com.bea.alsb.ui.containers.selection.ContainerSelector;
import com.bea.alsb.ui.internal.Messages;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.common.frameworks.internal.ui.NewProjectGroup;

@SuppressWarnings("restriction")
public class ALSBProjectFirstPage extends DataModelWizardPage implements Listener, IDataModelListener {

	private static final String PAGE_NAME = "NewALSBProjectWizardPage";
	
	private NewProjectGroup projectGroup;
	private IDataModel dataModel;
	private IContainer initialContainer;
	private ContainerSelectionComposite containerComposite;
	
	private PropertyChangeListener containerListener;
	
	public ALSBProjectFirstPage(final IDataModel model, final IContainer initialContainer) {
		super(model, PAGE_NAME);
		setTitle(Messages.NewALSBProjectWizardPage_title);
	    setMessage(Messages.NewALSBProjectWizardPage_message);
	    setDescription(Messages.NewALSBProjectWizardPage_message);
	    setPageComplete(false);
	    
	    dataModel = model;	    
	    // May be null, in which case the selector keeps its own default selection.
	    this.initialContainer = initialContainer;
	    
	    createListeners();
	}

	@Override
	public void dispose() {
		removeListeners();
		super.dispose();
	}

	@Override
	protected Composite createTopLevelComposite(final Composite parent) {
		
		final Composite projectComposite  = new Composite(parent, SWT.NONE);
		projectComposite.setLayout(new GridLayout());
		projectComposite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
	                                                   | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		
		createProjectGroup(projectComposite);
		createContainerArea(projectComposite);
		
	    IDEPlugin.setContextHelpID(projectComposite, "uiProjectWizard");
	    
	    return projectComposite;
	}

	@Override
	protected String[] getValidationPropertyNames() {
	    // Page validation is driven by these three properties: the name and location come from the
	    // project group, the container from the combo.
	    return new String[] { 
	    		"IFacetDataModelProperties.FACET_PROJECT_NAME",
	            "IProjectCreationPropertiesNew.PROJECT_LOCATION",
	            "ALSBFacetProjectCreationDataModelProvider.CONTAINER"
	    };	
	}
	
	@Override
	protected boolean showValidationErrorsOnEnter() {
		return true;
	}

	@Override
	protected void addListeners() {
		containerComposite.getSelector().addPropertyListener(
				"SELECTED_CONTAINER_PROPERTY", containerListener);
	}
	
	private void createProjectGroup(final Composite parent){
		// The nested model holds the name and location edited through the NewProjectGroup, and
		// this page registers itself as a listener on it.
		final IDataModel nested = dataModel.getNestedModel("IFacetProjectCreationDataModelProperties.NESTED_PROJECT_DM");
		nested.addListener(this);
	    projectGroup = new NewProjectGroup(parent, nested);
	    final String name = getUniqueName();
	    projectGroup.projectNameField.setText(name);
	    // Selects the whole generated name so that typing replaces it.
	    projectGroup.projectNameField.setSelection(0, name.length());	    
	}
	
	private void createContainerArea(final Composite parent){
		final Group container = new Group(parent, SWT.NONE);
		container.setText(Messages.NewALSBProjectWizardPage_containerGroupText);
	    container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    final GridLayout layout = new GridLayout(1, false);
	    layout.marginHeight = 0;
	    layout.marginWidth = 0;
	    container.setLayout(layout);
	    
		containerComposite = ContainerSelectionFactory.createComboComposite(container, SWT.NONE);
		
		final ContainerSelector selector = containerComposite.getSelector();
		selector.setShowDefault(true);
		
		// Preselects the container found from the workbench selection; otherwise the selector
		// keeps its default.
		if (initialContainer != null){
			selector.setSelectedContainer(initialContainer);
		}
		// Copies the current selection into the model right away, since the listener only sees
		// later changes. A null here makes the finish step create a default container.
		dataModel.setProperty("ALSBFacetProjectCreationDataModelProvider.CONTAINER",
				selector.getSelectedContainer());
	}
	
	/**
	 * Formats the initial-name pattern with 1, 2, 3 and so on and returns the first name that
	 * validateProject accepts and for which no workspace project exists. For example, if the names
	 * for 1 and 2 are taken, the name for 3 is returned. Any exception just moves on to the next
	 * number, and the loop has no upper bound.
	 */
	private String getUniqueName() {
		int i = 1;

		Object result = null;
		do {
			final String name = MessageFormat.format(Messages.NewALSBProjectWizardPage_initial_project_name,
					Integer.valueOf(i++));
			try {
				AlsbCore.getProjectService().validateProject(name, null);
				final IWorkspace workspace = ResourcesPlugin.getWorkspace();
		        IProject wsProject = workspace.getRoot().getProject(name);
				if (!wsProject.exists()){
					result = name;
				}
			} catch (final Exception e) {
				// ignore
			}
		} while (result == null);
		return (String) result;
	}
	
	private void createListeners(){
		containerListener = new PropertyChangeListener(){
			public void propertyChange(final PropertyChangeEvent event) {
				dataModel.setProperty("ALSBFacetProjectCreationDataModelProvider.CONTAINER",
						event.getNewValue());
			}
		};
	}
	
	private void removeListeners(){
		// Uses the same property name and listener instance as addListeners so that exact
		// registration is removed.
		containerComposite.getSelector().removePropertyListener(
				"SELECTED_CONTAINER_PROPERTY", containerListener);
	}	
}
