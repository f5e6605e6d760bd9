/*
 * Creates a new project through the core project service, running the work in a forked,
 * non-cancelable operation inside a workspace batch. init looks at the selection for an initial
 * container, and addPages hands it, with the shared data model, to the single page, which writes
 * the name, location and container into the model. performFinish reads those properties back and
 * falls back to a freshly created default container when none is set. It then creates the project,
 * reveals it and updates the perspective. Core failures are shown in an error dialog and logged.
 */
package com.bea.alsb.ui.wizards;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.exceptions.ContainerException;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.containers.ContainerValues;
import com.bea.alsb.ui.internal.ALSBProjectCreationDataModelProvider;
import com.bea.alsb.ui.internal.Messages;
import com.bea.alsb.ui.wizards.pages.ALSBProjectFirstPage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.ui.internal.FacetUiPlugin;

/**
 * <p> 
 * Wizard for creation of new ALSB project.
 * </p>
 */
@SuppressWarnings("restriction")
public class NewALSBProjectWizard extends Wizard implements INewWizard, IExecutableExtension  {

	private IWorkbench workbench;
	private IConfigurationElement config;
	private IDataModel model;
	private IProject project;
	/**
	 * Container matched to a selected project by name. It stays null when the selection's first
	 * element is not a project. It reaches the page through addPages, so it only takes effect if
	 * init ran first.
	 */
	private IContainer initialContaner;
	
	public NewALSBProjectWizard(){
		super();
		model = DataModelFactory.createDataModel(
				new ALSBProjectCreationDataModelProvider());
		setDefaultPageImageDescriptor(getDefaultPageImageDescriptor());
		setWindowTitle(Messages.NewALSBProjectWizard_title);
		setNeedsProgressMonitor(true);
	}
	
	public void init(final IWorkbench workbench, final IStructuredSelection selection) {
		
		// Save workbench for later use
		this.workbench = workbench;
		
		// If selection is a project set it as initial container
		final Object selected = selection.getFirstElement();
		if (selected instanceof IProject){
			initialContaner = AlsbCore.getContainerService()
				.getContainer(((IProject) selected).getName());
		}
	}

	public void setInitializationData(final IConfigurationElement config, final String propertyName, final Object data) 
		throws CoreException 
	{
		this.config = config;
	}
	
	@Override
	public boolean performFinish() {
				
		final IWorkspaceRunnable finishRunnable = new IWorkspaceRunnable(){

			public void run(final IProgressMonitor monitor) throws CoreException 
			{
				// Declares a total of four work units, then hands the same monitor to
				// createALSBProject.
				monitor.beginTask("", 4); //$NON-NLS-1$
				
				IContainer container = (IContainer)model.getProperty("ALSBFacetProjectCreationDataModelProvider.CONTAINER");
				// A null container means the model holds no choice, so a default container is
				// created and the project always gets one. ContainerException is wrapped in an
				// error CoreException so it follows the same reporting path as other core
				// failures.
				if (container == null){
					// Created default container if was not set
					try {
						container = ContainerValues.createDefaultContainerValues(true).createContainer();
					} catch (ContainerException e) {
						IStatus status = new Status(Status.ERROR, "com.bea.alsb.ui", 0, e.getLocalizedMessage(), e);
						throw new CoreException(status);
					}					
				}
				
				Path location = null;
				
	            boolean useDefaults = model.getBooleanProperty("IProjectCreationPropertiesNew.USE_DEFAULT_LOCATION");
	            // Location stays null when the default location is used, leaving the choice to the
	            // project service; otherwise the typed location string becomes a Path.
	            if (!useDefaults) {
	                String loc = model.getStringProperty("IProjectCreationPropertiesNew.PROJECT_LOCATION");
	                location = new Path(loc);
	            }
	            
	            // The result goes into a field because the runnable cannot return it;
	            // performFinish reads it after the operation completes.
	            project = AlsbCore.getProjectService().createALSBProject(
	            		model.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME"),
	            		location,
	            		container,
	            		monitor);
	            monitor.done();
			}
			
		};		
		
		final IRunnableWithProgress operation = new IRunnableWithProgress(){

			public void run(final IProgressMonitor monitor) throws InvocationTargetException,
					InterruptedException {
				try {
					final IWorkspace workspace = ResourcesPlugin.getWorkspace();
					// Holds the workspace root as the scheduling rule for the whole run.
					// AVOID_UPDATE keeps resource change notifications from being broadcast while
					// the project is still being built.
					workspace.run(finishRunnable, workspace.getRoot(), IWorkspace.AVOID_UPDATE, monitor);
				} catch (final CoreException e) {
					// IRunnableWithProgress cannot throw CoreException, so it is wrapped here and
					// unwrapped again in performFinish.
					throw new InvocationTargetException(e);
				}
			}
		};
		try {
			// fork=true runs the operation off the UI thread; cancelable=false means the user
			// cannot cancel it.
			getContainer().run(true, false, operation);

			// update perspective
			BasicNewResourceWizard.selectAndReveal(project, workbench.getActiveWorkbenchWindow());
			BasicNewProjectResourceWizard.updatePerspective(config);	            
			
			return true;
		} catch (final InterruptedException exception) {
			// An interrupted operation leaves the wizard open without a dialog.
			return false;
		} catch (final InvocationTargetException exception) {
			final Throwable targetException = exception.getTargetException();
			// Only a CoreException gets an error dialog and a log entry built from its status; any
			// other cause is rethrown unchecked.
			if (targetException instanceof CoreException) {
				final IStatus status = ((CoreException) targetException).getStatus();
				ErrorDialog.openError(getShell(), Messages.NewALSBProjectWizard_error_dlg_title, status.getMessage(), status);
				FacetUiPlugin.log(status);
				return false;
			}
			throw new RuntimeException(targetException);
		}		
	}

	@Override
	public void addPages() {
		addPage(new ALSBProjectFirstPage(model, initialContaner));
	}

	private ImageDescriptor getDefaultPageImageDescriptor() {
		return ImagesRegistry.getImageDescriptor(ImagesRegistry.WIZARD_NEW_PROJECT_BANNER);
	}
}
