/*
 * Generates the effective WSDL of the selected service and saves it as a .wsdl file in the
 * workspace. selectionChanged remembers the selected file and enables the action only for a single
 * transport-typed service whose transport is not "flow". run checks that the project is bound to a
 * container, asks for a target path, then schedules a background job. The job's doWork writes the
 * WSDL into an in-memory buffer, and its finally block either saves the buffer or deletes the
 * target when the buffer is empty. The fields success, error and cancelledByUser carry that
 * outcome from the job thread to the completion action, which shows an error dialog on failure.
 */
package com.bea.alsb.ui.resources.service.actions;

import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerService;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.ServiceObjectFactory;
import com.bea.wli.config.Ref;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.progress.IProgressConstants;

/**
 * Action used to generate the effective WSDL for a WSDL-based service.
 */
public class GenerateWsdlAction implements IObjectActionDelegate {
	
  private IResourceService resourceService;
  private IResourceMetadataService metaService;
  /**
   * Service file from the last single-element selection; run, doWork and the completion message
   * all read it.
   */
  private IFile file;
  private SaveAsDialog dialog;
  /**
   * Target chosen in the save dialog, without an extension; overwriteExistingFile and doWork both
   * append .wsdl to it, so the path that is checked and the path that is written match.
   */
  private IPath currentPath = null;
  private final Shell shell;
  /**
   * Built by doWork or save as the exception class name, optionally followed by " -- " and a
   * message, and shown by the completion action.
   */
  private String error = "";		// error message from last generate action
  /**
   * Outcome of the last run, written by the job thread (doWork, save) and by selectionChanged, and
   * read by the job's returned status and the completion action.
   */
  boolean success = true;
  /**
   * When true the completion action shows nothing; doWork sets it only when no target file could
   * be resolved.
   */
  private boolean cancelledByUser = false;	


  public GenerateWsdlAction() {
    this.resourceService = AlsbCore.getResourceService();
    this.metaService = AlsbCore.getResourceMetadataService();
    // Shell of the active workbench window at construction time, used as parent for the error,
    // question and save dialogs.
    this.shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
  }
  

  @Override
  public void setActivePart(IAction action, IWorkbenchPart targetPart) {
  }

  
  @Override
  public void run(IAction action) {

	// Verify project is bounded to a container
	if (file != null) {
		final IProject proj = file.getProject();
		final IContainerService containerService = AlsbCore.getContainerService();
		if (proj == null ||
			containerService.getContainer(proj) == null) {
			MessageDialog.openError(shell,
					ActionMessages.GenerateEffectiveWsdl_Error_title,
					ActionMessages.Error_NoContainer);
			return;
		}
	}
	
	// Determine initial value of the name field in file save dialog
	
	// The user always chooses the file name and location for the generated WSDL.
	
	dialog = new CustomSaveAsDialog(shell);
	// The proposed name is the selected file's workspace path minus its extension, e.g.
	// /proj/Orders.svc becomes /proj/Orders; the .wsdl extension is added later.
	IPath initialName = file.getFullPath().removeFileExtension();
	IFile initialFile = ResourcesPlugin.getWorkspace().getRoot().getFile(initialName);
	
	dialog.setOriginalFile(initialFile);
	dialog.open();
	currentPath = dialog.getResult();
	
	// Verify if a file already exists, if so, ask for overwrite
	while (currentPath != null) {			
		if (!overwriteExistingFile(currentPath)) {
			dialog.open();
			currentPath = dialog.getResult();
		}
		else {
			break;
		}		
	}
	if (currentPath == null) {
		return;
	}			
	
    Job job = new Job(ActionMessages.GenerateEffectiveWsdl_Task_name) {

      @Override
      protected IStatus run(IProgressMonitor monitor) {
        // doWork runs on the job thread and leaves its outcome in success, error and
        // cancelledByUser for the steps below.
        doWork(monitor);      
      
        // In a modal progress dialog the result is shown at once; otherwise the job is kept in the
        // progress view with the completion action attached, so the user can open the result
        // later.
        if (isModal(this)) {
          showResults();
        }
        else {
          setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
          setProperty(IProgressConstants.ACTION_PROPERTY, getGenerationCompletedAction());
        }
        if (success) {
          return Status.OK_STATUS;
        }
        else {
          // A failure still returns IStatus.OK severity with ActionMessages.ERROR as its message;
          // the detailed text is shown through the completion action.
          return new Status(IStatus.OK, GenerateWsdlAction.class.getName(), IStatus.OK, ActionMessages.ERROR, null);
        }
      }
    };

    job.setUser(true);
    job.schedule();
  }
  
  public boolean isModal(Job job) {
    // A missing property is treated as not modal.
    Boolean isModal = (Boolean)job.getProperty(IProgressConstants.PROPERTY_IN_DIALOG);
    if (isModal == null) {
      return false;
    }
    else {
      return isModal.booleanValue();
    }
  }

  protected Action getGenerationCompletedAction() {
    return new Action(ActionMessages.GenerateEffectiveWsdl_Action_title) {
      @Override
      public void run() {
    	// Nothing is shown for a cancelled or successful run; only a failure opens a dialog naming
    	// the service file and the collected error text.
    	if (cancelledByUser) {
			return;
		}    	
    	if (!success) {
    		MessageDialog.openError(shell, ActionMessages.GenerateEffectiveWsdl_Error_title,
    				MessageFormat.format(ActionMessages.GenerateEffectiveWsdl_Error_message, file.getName(), error));
    	}
      }
    };
  }

  protected void showResults() {
    // The completion action opens dialogs, so it is queued on the display thread rather than run
    // on the job thread.
    Display.getDefault().asyncExec(new Runnable() {
      public void run() {
        getGenerationCompletedAction().run();
      }
    });
  }
  
  private void doWork(IProgressMonitor monitor) {
    
	// Reset for each run so that a cancelled earlier run does not silence this run's result.
	cancelledByUser = false;
	IFile generatedFile = null;

	ByteArrayOutputStream os = null;
    try {
      // The task has 10 units: 8 go to generation and the remaining 2 to the save or delete step
      // in finally.
      ProgressMonitorUtil.beginTask(monitor, ActionMessages.GenerateEffectiveWsdl_Task_name, 10);
      
      generatedFile = ResourcesPlugin.getWorkspace().getRoot().getFile(currentPath.addFileExtension("wsdl")); //$NON-NLS-1$
      os = new ByteArrayOutputStream();
      
      Ref ref = metaService.getRef(file);
      IContainer container = metaService.getContainer(file);

      if (monitor != null) {
        monitor.subTask(ActionMessages.GenerateEffectiveWsdl_Subtask_Generate_name);
      }
      
      generateEffectiveWsdl(ref, os, container, ProgressMonitorUtil.submon(monitor, 8));
    }
    catch (Exception e) {
    	// The text comes from the first cause in the chain that has a message, or from e itself
    	// when it has no cause. Example: e caused by a RuntimeException without a message that
    	// wraps an IOException("disk full") gives "java.io.IOException -- disk full".
    	Throwable exThrow;        
    	error = "";   // reset error message
    	exThrow = e.getCause();	// Display error to user       	
        while ((exThrow != null) && (exThrow.getMessage() == null) &&
        		(exThrow.getCause() != null)) {
        	exThrow = exThrow.getCause();	// just keep going until we actually get a non-null message to display
        }
        if (exThrow == null) {
        	exThrow = e;
        }
        error = exThrow.getClass().getName();
        if (exThrow.getMessage() != null) {
        	error = error + " -- " + exThrow.getMessage();
        }                	
      CommonPlugin.logError("com.bea.alsb.ui", "Unable to generate effective WSDL", e);
      // This catch leaves success alone; clearing the buffer makes the finally block see zero
      // bytes, which deletes the target and sets success to false.
      if (os != null) {
        os.reset();
      }
      return;
    }
    finally {
      // The following logic is common for handling to handle possibility of 
      // leaving an empty Generated WSDL
      if (generatedFile == null) {
        // no target file could be determined
    	if (monitor != null) { 
          monitor.subTask(ActionMessages.GenerateEffectiveWsdl_Subtask_Delete_name);
        }
        
    	// A null target means the failure came before the path was resolved; the run is treated as
    	// cancelled and no error dialog appears.
    	cancelledByUser = true;
    	success = true;	// we want to suppress showing any error message to the user
      }
      else if (os.size() == 0) {
        // If the size of the stream data is zero bytes, it should be considered an ERROR
        if (monitor != null) { 
          monitor.subTask(ActionMessages.GenerateEffectiveWsdl_Subtask_Delete_name);
        }
        // An empty buffer counts as an error, so a file already at the target is deleted instead
        // of being kept.
        delete(os, generatedFile, new SubProgressMonitor(monitor, 2));
        success = false;
      }
      else {
        if (monitor != null) { 
          monitor.subTask(ActionMessages.GenerateEffectiveWsdl_Subtask_Save_name);
        }
        // success is set before save because save clears it again if writing the file fails.
        success = true;
        save(os, generatedFile, new SubProgressMonitor(monitor, 2));
      }
      ProgressMonitorUtil.done(monitor);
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
          // The file is recorded before loading, so it stays set even when loading throws and the
          // action remains disabled.
          file = (IFile) selectionObject;
          
          ServiceObject serviceObject = ServiceObjectFactory.loadService(metaService.getRef(file), metaService.getContainer(file));

          // enable this menu item if this is not a flow and it is transport typed
          action.setEnabled(serviceObject.isTransportTyped() &&
                            !"flow".equals(serviceObject.getTransportId()));
        }
        catch (Exception e) {
          // A load failure leaves the action disabled; doWork later sets success again in each
          // branch of its finally block.
          success = false;
        }
      }
    }
  }

 
  private void generateEffectiveWsdl(Ref ref, OutputStream out, IContainer container, IProgressMonitor monitor) throws Exception {
    try {
      ProgressMonitorUtil.beginTask(monitor, ActionMessages.GenerateEffectiveWsdl_Subtask_Generate_name, 1);
      
      // Temporarily use this plugin's class loader as the context class loader
      // while the effective WSDL is generated.
      ClassLoader originalCCL = Thread.currentThread().getContextClassLoader();
      try {
        // The context class loader is switched to this class's loader only for the
        // getEffectiveWsdl call and restored in finally, even when generation throws.
        Thread.currentThread().setContextClassLoader(GenerateWsdlAction.class.getClassLoader());
    	resourceService.getEffectiveWsdl(ref, out, container);
      }
      finally {
        Thread.currentThread().setContextClassLoader(originalCCL);
      }
      
      ProgressMonitorUtil.worked(monitor, 1);
    }
    finally {
      ProgressMonitorUtil.done(monitor);
    }
  }
  

  private void save(ByteArrayOutputStream out, IFile file, IProgressMonitor monitor) {

    try {
      ProgressMonitorUtil.beginTask(monitor, ActionMessages.GenerateEffectiveWsdl_Subtask_Save_name, 1);      

      if (out != null) {
        InputStream contents = new ByteArrayInputStream(out.toByteArray());
        
        // An existing target, which the user agreed to overwrite, has its contents replaced with
        // local history kept; otherwise a new file is created with force set.
        if (file.exists()) {
          file.setContents(contents, IResource.KEEP_HISTORY, new NullProgressMonitor());
        }
        else {
          file.create(contents, true, monitor);
        }
      }
    }
    catch (Exception e) {
      CommonPlugin.logError("com.bea.alsb.ui", "Unable to generate effective WSDL", e);
      // This overrides the success = true set by doWork just before the call, so the completion
      // action reports the failure.
      error = e.getClass().getName() + " -- " + e.getMessage();
      success = false;
      return;
    }
    finally {
      ProgressMonitorUtil.done(monitor);
    }
  }
  

  private void delete(OutputStream out, IFile file, IProgressMonitor monitor) {

    try {
      ProgressMonitorUtil.beginTask(monitor, ActionMessages.GenerateEffectiveWsdl_Subtask_Delete_name, 1);      

      if (out != null) {
        try { 
          out.close(); 
        }
        catch (Exception e) {
          CommonPlugin.logError("com.bea.alsb.ui", "Unable to generate effective WSDL", e);
        }
      }
      // The target is deleted with force and history kept; any failure is only logged, and success
      // is decided by the caller.
      if (file.exists()) {
    	  file.delete(true, true, new NullProgressMonitor());
      }
      ProgressMonitorUtil.worked(monitor, 1);
    }
    catch (Exception e) {
      CommonPlugin.logError("com.bea.alsb.ui", "Unable to delete existing file", e);
      return;
    }
    finally {
      ProgressMonitorUtil.done(monitor);
    }
  }
  
  
  private boolean overwriteExistingFile(IPath path) {
    
    boolean performWrite = true;
      // Returns true when no .wsdl file exists at the path or the user confirms overwriting it.
      IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path.addFileExtension("wsdl")); //$NON-NLS-1$
      if (file.exists()) {
        performWrite = MessageDialog.openQuestion(shell, 
        		ActionMessages.GenerateEffectiveWsdl_question_title,
        		ActionMessages.GenerateEffectiveWsdl_overwrite_file);
    }
    return performWrite;
  }

  
  /**
   * Save-as dialog whose window title, dialog title and message are replaced with this action's
   * texts.
   */
  private class CustomSaveAsDialog extends SaveAsDialog {
    public CustomSaveAsDialog(Shell parentShell) {
      super(parentShell);
    }

    @Override
	protected void configureShell(Shell shell) {
      super.configureShell(shell);
      shell.setText(Constants.TEXT_GENERATE_WSDL_TITLE.toString());      
    }
    
    @Override
	protected Control createContents(Composite parent) {
      Control contents = super.createContents(parent);
      setTitle(Constants.TEXT_GENERATE_WSDL_TITLE.toString());
      setMessage(ActionMessages.GenerateEffectiveWsdl_description_message);
      return contents;
    }
  }
}
