/*
 * For a single selected file, asks the user where to put a business service and what to call it,
 * then writes that file from the "content" template, filled with the selected flow's binding
 * details. selectionChanged records the file and enables the action. run resolves the file's
 * container, opens GenerateBusinessServiceDialog, confirms any overwrite and schedules a user Job
 * that calls doWork. The job reports its result either at once through a UI-thread dialog or later
 * through an action kept in the progress view, depending on whether it ran in a modal progress
 * dialog.
 */
package com.bea.alsb.process.flow.ui.actions;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.flow.resources.flow.info.FlowInfo;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressConstants;

import weblogic.wsee.wsdl.WsdlBinding;

public class GenerateBusinessServiceAction implements IObjectActionDelegate {
    /**
     * Loaded once per class; every key read below must exist in this bundle, or getString throws
     * MissingResourceException at the point of use.
     */
    private static ResourceBundle res = BPMUi.getResourceBundle("strings.util.bizservice");
    private static final String FLOW_URI_PREFIX = "flow:";
    
    private IResourceService resourceService = AlsbCore.getResourceService();
    private IResourceMetadataService metaService = AlsbCore.getResourceMetadataService();
    
    private IFile file;
    /**
     * Captured at construction from the active workbench window, so the delegate has to be created
     * while a workbench window is active.
     */
    private final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    
    public GenerateBusinessServiceAction() {
        super();
    }

    /**
     * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
     */
    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    }

    /**
     * @see IActionDelegate#selectionChanged(IAction, ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
        // Cleared first so that a rejected selection leaves no stale file from an earlier
        // selection for run to use.
        file = null;
        
        action.setEnabled(false);

        if (!(selection instanceof IStructuredSelection)) return;            
        // Multi-element selections leave the action disabled; only exactly one selected IFile
        // qualifies.
        if (((IStructuredSelection) selection).size() != 1) return;
        
        Object sel = ((IStructuredSelection) selection).getFirstElement();
        if (sel instanceof IFile) {
            action.setEnabled(true);
            file = (IFile) sel;
        }
    }

    /**
     * @see IActionDelegate#run(IAction)
     */
    public void run(IAction action) {
        // run depends on selectionChanged having stored the file; the assert is checked only when
        // assertions are enabled.
        assert file != null;

        IContainer config;
        try {
            // Any failure to resolve the container shows an error and stops before the dialog
            // opens.
            config = AlsbCore.getResourceMetadataService().getContainer(file);
        } catch (Exception e) {
            MessageDialog.openError(shell, res.getString("ERROR"), res.getString("GenerateBizService_Error_NoContainer"));
            return;
        }
        
        GenerateBusinessServiceDialog dialog = new GenerateBusinessServiceDialog(
                shell, config, file);
        if (dialog.open() != Window.OK) return;
        
        final IFile svcFile = dialog.getServiceFile();
        // If the user declines to overwrite an existing file, nothing is scheduled.
        if (!overwriteExistingFile(svcFile)) return;
        
        Job generateServiceJob = new Job(
                res.getString("GenerateBizService_Subtask_Generate_name")) {
            // Runs on a job worker thread, so any UI work has to go through Display.asyncExec, as
            // showResults does.
            protected IStatus run(IProgressMonitor monitor) {
                boolean success = doWork(monitor, svcFile);
                
                // A job shown in a modal progress dialog reports immediately. Otherwise it stays
                // in the progress view with an action the user can click to see the outcome.
                if (isModal(this)) {
                    showResults(success);
                } else {
                    setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
                    setProperty(IProgressConstants.ACTION_PROPERTY, getGenerationCompletedAction(success));
                }

                if (success) {
                    return Status.OK_STATUS;
                } else {
                    // Failure is still returned with OK severity, so the job framework itself
                    // reports nothing; the outcome reaches the user only through the completion
                    // action.
                    return new Status(IStatus.OK, GenerateBusinessServiceAction.class.getName(), 0, "Error", null);
                }
            }
        };

        // Marks the job as user-initiated, which lets the platform show it in a progress dialog;
        // this is the case isModal detects.
        generateServiceJob.setUser(true);

        // Go!
        generateServiceJob.schedule();
    }

    /**
     * Returns true if the job was run in a modal dialog.
     */
    public boolean isModal(Job job) {
        // A missing property (null) counts as not modal.
        Boolean b = ((Boolean) job.getProperty(IProgressConstants.PROPERTY_IN_DIALOG));

        if (b == null) return false;
        
        return b.booleanValue();
    }
            
    protected Action getGenerationCompletedAction(final boolean success) {
        return new Action(res.getString("GenerateBizService_Action_title")) //NON-NLS-1$
        {
            @Override
            public void run() {
                // A successful run does nothing when the action runs; only a failure opens a
                // message.
                if (!success) {
                    MessageDialog.openError(shell,
                            res.getString("GenerateBizService_Error_title"), //NON-NLS-1$
                            res.getString("GenerateBizService_Error_message")); //NON-NLS-1$
                }
            }
        };
    }
    
    protected void showResults(final boolean success) {
        // Posted to the UI thread because the caller runs on the job's worker thread, and dialogs
        // must open on the display thread.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                getGenerationCompletedAction(success).run();
            }
        });
        
    }

    private boolean doWork(IProgressMonitor monitor, IFile file) {
        try {
            // The template's arguments {0} to {3} come from getOptionsList in this order: binding
            // type text, binding local name, binding namespace and flow URI.
            String template = res.getString("content");
            String content = MessageFormat.format(template, getOptionsList());
            
            // The content is written as UTF-8. An existing file has its contents replaced with
            // force and history kept; otherwise a new file is created with force.
            InputStream stream = new ByteArrayInputStream(content.getBytes("UTF-8"));
            if (file.exists()) {
                file.setContents(stream, true, true, monitor);
            } else {
                file.create(stream, true, monitor);
            }
            stream.close();
            return true;
        }
        catch (Exception e) {
            // Any failure, including one from getOptionsList, is printed and reported as false; in
            // that case the stream is not closed.
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Reads the selected flow file held in the field, not the target file. Any failure is rethrown
     * unchecked, and doWork turns it into a false result.
     */
    private String[] getOptionsList() {
        String[] options = new String[4];
        
        try {
            Ref ref = metaService.getRef(file);
            IContainer config = metaService.getContainer(file);
            FlowInfo flowInfo = resourceService.getFlowInfo(ref, config);
            
            // The binding is looked up in the flow's WSDL definitions by the flow's binding name.
            options[0] = getBindingTypeString(flowInfo.getWsdlDefinitions().getBindings().get(flowInfo.getBindingName()));
            options[1] = flowInfo.getBindingName().getLocalPart();
            options[2] = flowInfo.getBindingName().getNamespaceURI();        
            
            // Get URI of flow for business service routing
            options[3] = getFlowURIString(ref);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return options;
    }
    
    private String getBindingTypeString(WsdlBinding binding) {
        if (WsdlDefinitionHelper.isSoap(binding)) {
            // For example, a SOAP 1.2 binding puts "true" into the soap_type template, and a SOAP
            // 1.1 binding puts "false"; a non-SOAP binding uses xml_type.
            String isSoap12 = WsdlDefinitionHelper.isSoap12(binding) ? "true" : "false";
            return MessageFormat.format(res.getString("soap_type"), new String[] {isSoap12});
        }
        return res.getString("xml_type");
    }
    
    /**
     * Get string representation of the flow URI used to invoke it.
     * Returns an empty string if the URI cannot be built.
     */
    private String getFlowURIString(Ref ref) {
        // For example, a ref whose full name is "Proj/My Flow" gives "flow:Proj/My Flow". Passing
        // it as the path component percent-encodes characters not allowed there, giving
        // "flow:Proj/My%20Flow".
        String uriString = FLOW_URI_PREFIX + ref.getFullName();
        try {
            // Use URI to encode the string
            URI uri = new URI(null, null, uriString, null);
            return uri.toString();
        } catch (Exception e) {
            // Any failure to build the URI yields an empty string, so the template still formats.
            return "";
        }
    }
    
    /**
     * Returns the user's yes or no for an existing file, and true when there is nothing to
     * overwrite.
     */
    private boolean overwriteExistingFile(IFile file) {
        if (file.exists()) {
            return MessageDialog.openQuestion(shell,
                    res.getString("GenerateBizService_question_title"),
                    res.getString("GenerateBizService_overwrite_file"));
        }
        return true;
    }
}
