/*
 * Eclipse object action that, for a single selected file, resolves the file's resource Ref and,
 * when run, opens a subclass-supplied service wizard from a background user job. selectionChanged
 * must come before run to set selection, file and ref, and setActivePart must come before the job
 * runs. The job resets the success, error and cancelledByUser fields and blocks on the wizard
 * dialog on the UI thread. It then reports a failure through an action that is shown at once or
 * kept in the progress view. The protected helpers edit a ServiceObject for subclass wizards and
 * can set those same fields.
 */
package com.bea.alsb.ui.resources.service.actions;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainerService;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.TransportHelper;
import com.bea.alsb.ui.resources.service.wizard.ServiceWizard;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.SoapSelectorChoice;
import com.bea.wli.sb.transports.XmlSelectorChoice;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIBinding;

import java.text.MessageFormat;

import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressConstants;

/**
 * Base action that generates a service from an existing service resource.
 */
public abstract class GenerateServiceAction implements IObjectActionDelegate {
	private IResourceMetadataService metaService;
	protected IFile file;
	protected Ref ref;
	/**
	 * Taken from the active workbench window at construction, so an active window is required.
	 * Every dialog opened here uses this shell.
	 */
	protected final Shell shell;

	/**
	 * Holds the failure text for the error dialog. doWork builds it from an exception, and
	 * setTransport fills it with the no-protocols message.
	 */
	private String error = "";
	/**
	 * Cleared by a wizard exception, a failed Ref lookup, or declining the http switch in
	 * setTransport.
	 */
	protected boolean success = true;
	/**
	 * Set only when the user declines the http switch. It suppresses the error dialog even though
	 * success is false.
	 */
	private boolean cancelledByUser = false;
	/**
	 * Set by setActivePart. doWork dereferences it, so it must be set before the job runs.
	 */
	IWorkbenchPart part = null;
    protected ISelection selection = null;
	
	public GenerateServiceAction() {
		metaService = AlsbCore.getResourceMetadataService();
		shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.part = targetPart;
	}

	
	/**
	 * With a file selected, the project must have a container, or an error dialog is shown and no
	 * job is scheduled. With no file, the job is still scheduled.
	 */
	public void run(IAction action) {
        // check for a container
        if (file!=null) {
            IContainerService cSVC = AlsbCore.getContainerService();
            IProject project = file.getProject();
            if (project==null || cSVC.getContainer(project)==null) {
                MessageDialog.openError(shell, 
                    ActionMessages.GenerateService_Error_title,
                    ActionMessages.Error_NoContainer);
                return;
            }
        }
	
		Job j = new Job(ActionMessages.GenerateService_Task_name) {
			protected IStatus run(IProgressMonitor monitor) {
				doWork(monitor);
                // In a progress dialog the results are shown at once. In the background, the job
                // stays in the progress view with the completion action attached.
                if (isModal(this))
				    showResults();
                else {
                    setProperty(IProgressConstants.KEEP_PROPERTY, true);
                    setProperty(IProgressConstants.ACTION_PROPERTY, getGenerationCompletedAction());                    
                }
				if (success)
					return Status.OK_STATUS;
				else
					return new Status(IStatus.OK, GenerateServiceAction.class.getName(), IStatus.OK, ActionMessages.ERROR, null);
			}
		};
		j.setUser(true);
		j.schedule();		
	}
        
    /**
     * This job is "Modal" if the Job.getProperty(PROPERTY_IN_DIALOG) returns true;
     */
    public boolean isModal(Job job)
    {
      Boolean result = (Boolean)job.getProperty(IProgressConstants.PROPERTY_IN_DIALOG);
      if (result == null)
        return false;
      return result.booleanValue();
    }		
	
	

	/**
	 * Get the action which will report errors of the service generation.  This
	 * is usually called from within the monitor's job completed listener allowing a report result
	 * action to be added to the jobs.view.
	 */
	protected Action getGenerationCompletedAction() {
	    // Reads the flags when it runs rather than when it is created. It does nothing after a
	    // user cancellation or on success. Otherwise it opens an error dialog naming the selected
	    // file and the error text.
	    return new Action(ActionMessages.GenerateEffectiveWsdl_Action_title) {
	        public void run() {
	            if(cancelledByUser)
	                return;
	            
	            if (!success) {
	                MessageDialog.openError(shell, 
	                    ActionMessages.GenerateService_Error_title,
	                    MessageFormat.format(ActionMessages.GenerateService_Error_message, 
	                        file.getName(), error));
	            }
	        }
	    };
	}

	/**
	 * Report the generation results on the UI thread
	 */
	protected void showResults() {
		// The job runs off the UI thread, so the dialog is posted to the display thread without
		// waiting.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
			    getGenerationCompletedAction().run();
			}
		});
	}	
	
	/**
	 * create the particular wizard for this generation action
	 */
	protected abstract ServiceWizard createWizard();

	private void doWork(IProgressMonitor monitor) {
		// A failure or cancellation of an earlier run on the same selection does not carry over.
		success = true;
		cancelledByUser = false;
		try {
			ProgressMonitorUtil.beginTask(monitor, ActionMessages.GenerateService_Task_name, 10);			

			// syncExec runs the wizard on the UI thread and blocks the job thread until the dialog
			// closes. Because of this, the flags the wizard writes while finishing are the ones
			// that get reported.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					try {
					    ServiceWizard wizard = createWizard();
					    wizard.init(part.getSite().getWorkbenchWindow().getWorkbench(), (IStructuredSelection)selection);
					    WizardDialog dialog = new WizardDialog(shell, wizard);
					    dialog.create();
					    dialog.open();
					} catch (Exception e) {
                        {
							// The exception's cause is preferred, and then the chain is walked to
							// the first message. For example, a RuntimeException wrapping an
							// IOException("disk full") gives "java.io.IOException -- disk full".
							Throwable trouble = null;
							error = "";
							success = false;
							trouble = e.getCause();
							if (trouble == null)
								trouble = e;
							// walk down to the first cause that carries a message
							while (trouble.getMessage() == null && trouble.getCause()!=null)
							{
								trouble = trouble.getCause();
							}
							
							error = trouble.getClass().getName();
							
							if (trouble.getMessage() != null)
							{
								error += " -- " + trouble.getMessage();
							}
							
							String msg = "Unable to generate effective WSDL";
							CommonPlugin.logError("com.bea.alsb.ui", msg, e);
						
						}
					}
				}
			});
		} finally {
			ProgressMonitorUtil.done(monitor);
		}
	}
	
	// get the base name of the selected file
	protected String getResourceName() {
	    // Returns the file name without its extension, so "/proj/services/Orders.proxy" yields
	    // "Orders".
	    IPath resourcePath = file.getFullPath();
	    IPath requiredPath = resourcePath.removeFileExtension();
	    String basename = requiredPath.lastSegment();
	    return basename;
	}


	
	/**
	 * Only structured selections are handled, and any count other than one disables the action. A
	 * single non-file element leaves the enabled state, file and ref unchanged.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
            this.selection=selection;
			success = true;
			Object selected = ((IStructuredSelection)selection).getFirstElement();	
			int size=((IStructuredSelection)selection).size();
			
			if (size!=1) {
			    action.setEnabled(false);
			    return;
			}
			
			if (selected instanceof IFile) {

				try {
					// Disabling first means a failing Ref lookup leaves the action disabled, with
					// success false.
					action.setEnabled(false);
					file = (IFile)selected;
					ref = metaService.getRef(file);
					
					action.setEnabled(true);
				} catch (Exception e) {
					success = false;
				}
			}
		}
	}
	
	
	/**
	 * Copy the generation wizards setting to the new service object.
	 * 
	 * @param to  target for generation settings
	 * @param from source of settings
	 */
	protected void setGeneralConfig(ServiceObject to, ServiceObject from) {
		// set the general configuration for the service 
		to.setServiceName(from.getServiceName());
		// For a proxy target, auto-publish is copied and registry detach is cleared. Streaming is
		// enabled with the source's persist-to-file choice only when the source has large-message
		// support; otherwise any such support on the target is removed. A non-proxy target gets
		// auto-publish off and the source's detach setting.
		to.setDescription(from.getDescription());
		if(to.isProxy()){
		    to.setAutoPublish(from.getAutoPublish());
		    to.setDetachFromRegistry(false);
            if(from.getCoreEntry().isSetLargeMessageSupport()){
                to.setStreamMsgSupportEnabled(true);
                to.setStreamMsgPersistToFile(from.isStreamMsgPersistToFile());
            }else{
                ServiceEntry pEntry = to.getCoreEntry();
                if(pEntry.isSetLargeMessageSupport())
                    pEntry.unsetLargeMessageSupport();
            }
		}else{
		    to.setAutoPublish(false);    
		    to.setDetachFromRegistry(from.getDetachFromRegistry());
		}
	}
	
	/**
	 * Set the transport of the new service to a default endpoint for its protocol.
	 * 
	 * @param service
	 */
	protected void setTransport(ServiceObject service) {
	    // The provider id is read before the transport is cleared because it chooses the new
	    // default endpoint. A supported protocol gets that protocol's default endpoint.
	    String protocol = service.getTransport().getProviderId();
        
        // clear the transport
        service.setTransport(null);
        
        // set the default transport to http if the protocol is not accepted for the type
        if (TransportHelper.isServiceTypeSupported(protocol, service) == false) {
            // On an unsupported protocol, the user is asked about falling back to http. Accepting
            // replaces a transport-typed binding with abstract XML and installs a default http
            // endpoint. Declining leaves the transport null, clears success and marks the run
            // cancelled, so no error dialog follows in either case.
            error=ServiceText.ERROR_NO_PROTOCOLS.toString();
            if (MessageDialog.openQuestion(shell, ActionMessages.GenerateService_Transport_title,
                error+" "+ActionMessages.GenerateService_Transport_message)) {
                
            	/**
            	 * Make sure the binding is Abstract XML
            	 */
            	if(service.getBinding().isSetTransportTyped()) {
            		BindingType newbinding =BindingType.Factory.newInstance();
                	newbinding.setType(ServiceTypeChoice.ABSTRACT_XML);
                	service.setBinding(newbinding);
            	}
            	  String prot="http";
            	  EndPointConfiguration e = TransportHelper.getDefaultEndpoint(service, prot);
            	  service.setTransport(e);
		          success=true;
            } else {
            	success = false;
            	cancelledByUser = true;
            }
        } else 
            service.setTransport(TransportHelper.getDefaultEndpoint(service, protocol));
    
	}
	
	/**
	 * Set the provider-specific configuration
	 * @param service
	 */
	
	protected void setProviderSpecific(ServiceObject service) {
	    // Builds, validates and stores the transport's edit fields. Any Throwable, including one
	    // from a service with no transport UI binding, is logged and shown in a dialog. success is
	    // left unchanged, so callers carry on.
	    try {		
		    TransportUIBinding tuib = service.getTransportUIBinding();
		    TransportEditField fields[] = tuib.getEditPage(service.getTransport(),service.getTransportBindingInfo());
		    tuib.validateProviderSpecificForm(fields);
	        service.setProviderSpecificConfiguration(fields);
        }catch (Throwable t) {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to update service with tranport specific config", t);
            MessageDialog.openError(shell, ActionMessages.GenerateService_Error_title,
                ActionMessages.GenerateService_Error_logview_message);		                    
        }        
	}
	   
	   /**
	    * Convert the given file name to a uri that is acceptable to alsb.
	    */
	  protected String getUri(String s) {
	        // Spaces become underscores after string conversion, so "My File" gives "My_File".
	        String ret;
	        
	        ret = Utils.convertToString(s);
	        ret=ret.replace(' ','_');
	        
	        return ret;
	    }

	/**
	 * SOAP bindings get a SOAP-body selector. Any other binding type is cast to XmlBindingType and
	 * gets a payload-type selector.
	 */
	protected void setDefaultSelector(WebServiceBindingType wsbt) {
		if (wsbt.getType().equals(ServiceTypeChoice.SOAP)) 
			((SoapBindingType)wsbt).addNewSelector().setType(SoapSelectorChoice.SOAP_BODY);
		else
			((XmlBindingType)wsbt).addNewSelector().setType(XmlSelectorChoice.PAYLOAD_TYPE);
	}

}
