/*
 * Runs a single-page wizard that creates a container, then selects that container's project in the
 * workbench and updates the perspective. The workbench from init and the configuration element
 * from setInitializationData are kept in fields and read only in performFinish. addPages must have
 * created firstPage before finish can run. When creating the container fails, the message appears
 * on the page and the wizard stays open.
 */
package com.bea.alsb.ui.wizards;

import com.bea.alsb.core.containers.exceptions.ContainerException;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.internal.ALSBContainerCreationDataModelProvider;
import com.bea.alsb.ui.internal.Messages;
import com.bea.alsb.ui.wizards.pages.ALSBContainerFirstPage;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class NewALSBContainerWizard extends Wizard implements INewWizard, IExecutableExtension {

	private IWorkbench workbench;
	private IConfigurationElement config;

	private ALSBContainerFirstPage firstPage;
	
	public NewALSBContainerWizard() {
		super();
		setDefaultPageImageDescriptor(getDefaultPageImageDescriptor());
		setWindowTitle(Messages.NewALSBContainerWizard_title);
		setNeedsProgressMonitor(true);
	}

	public void init(final IWorkbench workbench, final IStructuredSelection selection) {
		this.workbench = workbench;
	}

	public void setInitializationData(final IConfigurationElement config, final String propertyName, final Object data) 
		throws CoreException 
	{
		this.config = config;
	}

	@Override
	public boolean performFinish() {
		try {
			// createContainer applies the page's pending edits before returning the container, and
			// the project of that container is what gets selected and revealed.
			BasicNewResourceWizard.selectAndReveal(firstPage.createContainer().getContainerProject(),
												   workbench.getActiveWorkbenchWindow());
			// Uses the configuration element saved in setInitializationData to decide on a
			// perspective switch, the same way the standard new-project wizard does.
			BasicNewProjectResourceWizard.updatePerspective(config);
			return true;
		} catch(ContainerException ce) {
			firstPage.setErrorMessage(ce.getMessage());
			return false;
		} catch(CoreException ce) {
			firstPage.setErrorMessage(ce.getMessage());
			return false;
		}
	}
	
	@Override
	public void addPages() {
		IDataModel model = DataModelFactory.createDataModel(
				new ALSBContainerCreationDataModelProvider());

		firstPage = new ALSBContainerFirstPage(model);
		addPage(firstPage);
	}
		
	
	private ImageDescriptor getDefaultPageImageDescriptor() {
		return ImagesRegistry.getImageDescriptor(ImagesRegistry.WIZARD_NEW_PROJECT_BANNER);
	}	
	
}
