/*
 * Navigates from the selected WSDL-based service to the provider of its WSDL. selectionChanged
 * loads the service, resolves the WSDL reference of a web-service binding into a workspace file
 * (navFile) using the service's container, and enables the action only when
 * NavigateToServiceProviderAction can navigate to that file. run checks the project's container
 * and schedules a job whose doWork queues the navigation on the UI thread. The fields success and
 * error carry failures to a completion action that shows an error dialog.
 */
package com.bea.alsb.ui.resources.service.actions;

import com.bea.al.scf.navigation.NavigateToServiceProviderAction;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerService;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.ServiceObjectFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.WsdlRef;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.progress.IProgressConstants;

/**
 * Action used to navigate from a WSDL-based service to its service provider.
 */
public class NavigateToOriginAction implements IObjectActionDelegate {
  
	
  private IResourceMetadataService metaService;
  /**
   * Container of the selected service, stored by selectionChanged and reused by getFile to resolve
   * the WSDL reference.
   */
  private IContainer container;
  private IFile file;
  /**
   * WSDL file resolved from the selection; navigateToOrigin navigates to it, so run relies on
   * selectionChanged having set it.
   */
  private IFile navFile;  
  private String error = "";		// error message from last generate action
  boolean success = true;
  /**
   * Never set in the code shown, so the completion action's early return does not trigger.
   */
  private boolean cancelledByUser = false;
	

  public NavigateToOriginAction() {
    this.metaService = AlsbCore.getResourceMetadataService();    
  }
  

  public void setActivePart(IAction action, IWorkbenchPart targetPart) {
  }

  
  public void run(IAction action) {

	if (file != null) {
		final IProject proj = file.getProject();
		final IContainerService containerService = AlsbCore.getContainerService();
		if (proj == null ||
			containerService.getContainer(proj) == null) {
			MessageDialog.openError(null,
					ActionMessages.NavigateToOrigin_Error_title,
					ActionMessages.Error_NoContainer);
			return;
		}
	}	
	
    Job job = new Job(ActionMessages.NavigateToOrigin_Task_name) {

      @Override
      protected IStatus run(IProgressMonitor monitor) {
        doWork(monitor);      
      
        if (isModal(this)) {
          showResults();
        }
        else {
          setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
          // In a non-modal job the completion action is attached only when doWork failed; a
          // successful navigation leaves nothing to report.
          if (!success) {
            setProperty(IProgressConstants.ACTION_PROPERTY, getGenerationCompletedAction());
          }
        }
        if (success) {
          return Status.OK_STATUS;
        }
        else {
          // A failure keeps IStatus.OK severity with ActionMessages.ERROR as its message; the
          // detail is shown through the completion action.
          return new Status(IStatus.OK, NavigateToOriginAction.class.getName(), IStatus.OK, ActionMessages.ERROR, null);
        }
      }
    };

    job.setUser(true);
    job.schedule();
  }
  
  public boolean isModal(Job job) {
    Boolean isModal = (Boolean)job.getProperty(IProgressConstants.PROPERTY_IN_DIALOG);
    if (isModal == null) {
      return false;
    }
    else {
      return isModal.booleanValue();
    }
  }

  protected Action getGenerationCompletedAction() {
    return new Action(ActionMessages.NavigateToOrigin_Action_title) {
      @Override
      public void run() {
    	if (cancelledByUser) {
			return;
		}    	  	
    	if (!success) {
    		MessageDialog.openError(null, ActionMessages.NavigateToOrigin_Error_title,
    				MessageFormat.format(ActionMessages.NavigateToOrigin_Error_message, file.getName(), error));
    	}
      }
    };
  }

  protected void showResults() {
    Display.getDefault().asyncExec(new Runnable() {
      public void run() {
        getGenerationCompletedAction().run();
      }
    });
  }
  
  private void doWork(IProgressMonitor monitor) {
    // Reset at the start of each run so that a failure from an earlier run or selection does not
    // carry over.
    success = true;
	    
	try {
      monitor.beginTask(ActionMessages.NavigateToOrigin_Task_name, 10);
      monitor.subTask(ActionMessages.NavigateToOrigin_Subtask_Generate_name);      
      
      // All 10 units of the task go to navigateToOrigin.
      navigateToOrigin(new SubProgressMonitor(monitor, 10));
    }
    catch (Exception e) {    
      success = false;	   
      
      // Display error to user
      error = "";   // reset error message
      // When e has a cause, the first cause in the chain with a message supplies the text, e.g.
      // "java.io.IOException -- not found"; when e has no cause, only e's class name is used.
      Throwable exThrow = e.getCause();    	
      while ((exThrow != null) && (exThrow.getMessage() == null) && (exThrow.getCause() != null)) {
    	exThrow = exThrow.getCause();	// just keep going until we actually get a non-null message to display
      }		
      if (exThrow != null) {
    	error = exThrow.getClass().getName() + " -- " + exThrow.getMessage();	      	      		
      }
      else {
    	error = e.getClass().getName();
      }
      
      CommonPlugin.logError("com.bea.alsb.ui", "Unable to navigate to origin", e);      
      return;
    }
    finally {      
      monitor.done();
    }
  }
  

  @Override
  public void selectionChanged(IAction action, ISelection selection) {
    if (selection instanceof IStructuredSelection) {
      IStructuredSelection structuredSelection = (IStructuredSelection) selection;
      Object selectionObject = ((IStructuredSelection) selection).getFirstElement();

      if (structuredSelection.size() != 1) {
        action.setEnabled(false);
      }
      else if (selectionObject instanceof IFile) {
        try {
          // default to disabled in the case of an exception
          action.setEnabled(false);
          file = (IFile) selectionObject;
          
          Ref ref = metaService.getRef(file);
          container = metaService.getContainer(file);
          ServiceObject serviceObject = ServiceObjectFactory.loadService(ref,container);
          
          // Only web-service bindings carry a WSDL reference; for other bindings the action stays
          // disabled and navFile keeps its earlier value.
          if (serviceObject.getBinding() instanceof WebServiceBindingType) {
            WebServiceBindingType binding = (WebServiceBindingType) serviceObject.getBinding();
            // look for a navFile and make the Nav action available only if found
            navFile = getFile(binding.getWsdl());
            if (navFile != null) {
            	// canNavigate decides from the WSDL file's project and project-relative path.
            	action.setEnabled(NavigateToServiceProviderAction.canNavigate(navFile.getProject(), navFile.getProjectRelativePath()));
            }
          }
        }
        catch (Exception e) {
        	success = false;
        }
      }
    }
  }

  /**
   * Obtain an IFile for a partial resource reference.
   * 
   * @param wsdlRef the WSDL reference to resolve
   * @return an IFile; or null if not found
   */
  private IFile getFile(WsdlRef wsdlRef) {
    // Null is returned when wsdlRef is null, when makeRef yields null, or when the lookup throws;
    // a thrown lookup is logged and marks success false.
    IFile file = null;
    Ref ref = null;
    try {
      if (wsdlRef != null) {
        ref = ResourceUtils.makeRef(wsdlRef);
      }
      if (ref != null) {
        // The lookup uses the container field, so selectionChanged must set container before
        // calling this.
        file = (IFile) AlsbCore.getResourceMetadataService().getResource(ref, container);
      }
    }
    catch (Exception e) {
    	success = false;
        CommonPlugin.logError("com.bea.alsb.ui", "Unable to run Navigation Service", e);
        e.printStackTrace();
    }
    return file;
  }
  
  private void navigateToOrigin(IProgressMonitor monitor) throws Exception {
    try {
      monitor.beginTask(ActionMessages.NavigateToOrigin_Subtask_Generate_name, 1);                 
      
      final NavigateToServiceProviderAction serviceAction = new NavigateToServiceProviderAction(navFile.getProject(), navFile.getProjectRelativePath());
      // The navigation is only queued on the display thread and the monitor completes once it is
      // queued, so an exception thrown by the navigation itself never reaches doWork.
      Display.getDefault().asyncExec(new Runnable() {
        public void run() {
          serviceAction.run();
        }
      });
      monitor.worked(1);
    }
    finally {
      monitor.done();
    }
  }  
}
