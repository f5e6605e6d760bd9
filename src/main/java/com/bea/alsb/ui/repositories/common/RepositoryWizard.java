package com.bea.alsb.ui.repositories.common;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IResourceInfo;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.core.repositories.RepositoryException;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.internal.RepositoriesMessages;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

/**
 * This is the base implementation of the ALSB Repository Wizards.<br/>
 *
 * Each Wizard should instantiate and configure the Wizard Pages that represent the actual import steps.
 *
 * @see com.bea.alsb.core.repositories.IRepository
 */
public abstract class RepositoryWizard
  <RI extends IResourceInfo, IC extends IRepository.IImportContext, RC extends IRepository.IRepositoryContext, 
   S extends IStatus<RI>, R extends IRepository<RI, IC, RC, S>>
  extends Wizard implements IExecutableExtension {

  /* Workbench and initialization information. */
  protected IWorkbench _workbench;
  /**
   * This is set by setInitializationData and later passed to updatePerspective on a successful
   * finish.
   */
  protected IConfigurationElement _config;

  /* Explorer container or resource part of the selection. */
  protected IResource _resource;

  /* ALSB Plugin Container. */
  protected IContainer _container;

  // //////////////////////////// //
  // Wizard Initialization method //
  // //////////////////////////// //

  /**
   * Creates the wizard using the plugin's dialog settings.
   */
  protected RepositoryWizard() {
    // Dialog settings are shared with the plugin, so values stored by pages persist across wizard
    // runs.
    setDialogSettings(IDEPlugin.getPlugin().getDialogSettings());
  }

  /**
   * Initializes this wizard using the passed workbench and selection.
   *
   * @param workbench the current workbench
   * @param selection the current selection; this may be used to pre-populate resources/containers on the wizard
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    // before starting make sure the model has been built
    try {
      // A failed build synchronization is only logged; the wizard still opens.
      Utils.runWithBuildSyncronization(null);
    }
    catch(Exception e) {
      AlsbCore.logError(e.getMessage(), e);
    }
    
    _workbench = workbench;
    
    // Only the first element is used. A non-resource selection leaves _resource and _container
    // null.
    Object obj = selection.getFirstElement();
    if (obj instanceof IResource) {
      try {
        _resource = (IResource) obj;
        
        // Get the container
        IContainer alsbContainer = AlsbCore.getResourceMetadataService().getContainer(_resource);
        _container = alsbContainer;
      } catch (Exception ex) {
        // If the container lookup throws, _resource is cleared but _container keeps its previous
        // value.
        _resource = null;
      }
    }
  }

  /**
   * (@inheritDoc)
   */
  public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
    _config = config;
  }
  
  // ///////////////// //
  // Wizard Life Cycle //
  // ///////////////// //

  /**
   * Method that controls whether the import should run on its own thread and provide progress/cancellation support.
   * 
   * @see org.eclipse.jface.wizard.Wizard#needsProgressMonitor()
   */
  public boolean needsProgressMonitor() {
    // This must be true because performFinish runs the import through getContainer().run with
    // progress.
    return true;
  }

  /**
   * (@inheritDoc)
   */
  public boolean performCancel() {
    // dispose of any pending repositories
    R repository = getRepository();
    // The repository is null when the review page was never shown or its creation failed.
    if (repository != null) {
      repository.dispose();
    }

    return true;
  }

  /**
   * This method carries out the actual resource import from the selection on the Review Resources Page.<br/>
   *
   * It displays any import status information through the status dialog returned by getStatusDialog() and
   * imports the selected resources into the target ALSB Repository.
   *
   * @see {@link IRepository}
   * @see {@link IRepository.IImportContext}
   * @see {@link IStatus}
   */
  public boolean performFinish() {
    // These are read here, on the UI thread, before the operation forks; execute runs on another
    // thread.
    final R repository = getRepository();
    final Set<RI> resources = getSelectedResources();
    final IC context = getImportContext();
    
    // Anonymous classes can only capture final locals, so the outcome is carried in a mutable
    // holder written by the worker thread and read after run returns.
    class BooleanHolder {
      public boolean _value;
    }
    final BooleanHolder result = new BooleanHolder();
    result._value = true;
    
    WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
      protected void execute(IProgressMonitor monitor) throws InvocationTargetException {
        try {
          final S status = repository.doImport(resources, context, monitor);
          
          final Dialog dialog = getStatusDialog(status);
          if (dialog != null) {
            // execute runs off the UI thread, so the dialog is opened through syncExec, which
            // blocks the import thread until the dialog closes.
            Display.getDefault().syncExec(new Runnable() {
              public void run() {
                dialog.open();
              }
            });
            
            // FAILED counts as failure only when a dialog was returned; other non-OK codes still
            // let the wizard close.
            if (status.getCode() == IStatus.Code.FAILED) {
              result._value = false;
            }
          }
        } catch (RepositoryException ex) {
          CoreException coreException = CommonPlugin.newCoreException("com.bea.alsb.ui", ex.getMessage(), ex);
          // execute may only throw InvocationTargetException, so core exceptions are wrapped and
          // unwrapped again below.
          throw new InvocationTargetException(coreException);
        } catch (CoreException ex) {
          throw new InvocationTargetException(ex);
        }
      }
    };
    
    try {
      // fork is true and cancelable is false, so the import runs on a separate thread with no
      // cancel button.
      getContainer().run(true, false, op);
    } catch (InvocationTargetException ex) {
      Throwable t = ex.getTargetException();
      CoreException coreException;
      if (t instanceof CoreException) {
        coreException = (CoreException)t;
      } else {
        // Causes that are not core exceptions are wrapped with a null message.
        coreException = CommonPlugin.newCoreException("com.bea.alsb.ui", null, t);
      }

      ErrorDialog.openError(null, RepositoriesMessages.Wizard_Error_Dialog_title, null, coreException.getStatus());
      CommonPlugin.log(coreException.getStatus());
      
      result._value = false;
    } catch (InterruptedException ex) {
      Status errorStatus = new Status(
        Status.ERROR, "com.bea.alsb.ui", 
        0, RepositoriesMessages.Wizard_Error_Dialog_interrupted, null);
      ErrorDialog.openError(null, RepositoriesMessages.Wizard_Error_Dialog_title, null, errorStatus);
      
      result._value = false;
    }
    
    // The perspective switches only after a fully successful import.
    if (result._value) {
      // switch to the perspective configured for this wizard
      BasicNewProjectResourceWizard.updatePerspective(_config);
    }
    
    // Returning false keeps the wizard open.
    return result._value;
  }

  /**
   * Returns the ALSB Repository to be used on the perform finish method.
   *
   * @return
   */
  protected abstract R getRepository();

  /**
   * Returns the selection from the Results Page to be used on the perform finish method.
   *
   * @return
   */
  protected abstract Set<RI> getSelectedResources();

  /**
   * Returns the context (settings) page to be used for the associated import.
   *
   * @return
   */
  protected abstract IC getImportContext();

  /**
   * Returns the dialog used to show the status of the import.<br/>
   *
   * <b>NOTE</b> Although returned as a specific "Dialog" object the method allows returning NULL so the calling logic
   * makes no assumptions that an actual dialog has to be created and shown for any status.
   *
   * @param status
   * @return a {@link WorkspaceStatusDialog} for the current status.
   */
  protected abstract Dialog getStatusDialog(S status);
}
