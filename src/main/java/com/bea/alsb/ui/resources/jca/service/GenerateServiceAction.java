/*
 * Context-menu action that turns a selected JCA file into a generated WSDL and a proxy or business
 * service. selectionChanged remembers the file and its container, and it enables the action only
 * for a file without sync or conflict error markers. run asks GenerateServiceUtils whether the
 * file is inbound, collects the location and names through GenerateServiceDialog, and then
 * schedules a workspace job that generates and writes both files. After the writes, a one-shot
 * synchronizer listener waits for the next completed sync and then, on the UI thread, reveals the
 * service file and opens it in the matching editor.
 */
package com.bea.alsb.ui.resources.jca.service;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerListener;
import com.bea.alsb.core.resources.synchronizer.MarkerUtils;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.resources.jca.JcaMessages;
import com.bea.alsb.ui.resources.jca.JcaPlugin;

import org.apache.xmlbeans.XmlObject;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class GenerateServiceAction implements IObjectActionDelegate {

    /**
     * Supplied by the workbench; getShell uses it as the parent for every dialog this action
     * opens.
     */
    private IWorkbenchPart _activePart;

    /**
     * Written together with _jcaFile in selectionChanged and read by run and its job; unlike
     * _jcaFile, it is not cleared when the selection changes.
     */
    private IContainer _container;

    private IFile _jcaFile;

    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
        _activePart = targetPart;
    }

    public void selectionChanged(IAction action, ISelection selection) {
        // Cleared first, so any early return or exception leaves the action disabled through the
        // finally block.
        _jcaFile = null;

        try {
            if (!(selection instanceof IStructuredSelection)) {
                return;
            }

            // Only the first element counts. A non-file element makes this cast throw; the catch
            // logs the exception and the finally block disables the action.
            IFile selected = (IFile) ((IStructuredSelection) selection).getFirstElement();

            // Files carrying sync or conflict error markers are refused, which leaves the action
            // disabled.
            if (selected != null && !MarkerUtils.hasSyncErrors(selected)
                    && !MarkerUtils.hasConflictErrors(selected)) {
                _container = AlsbCore.getResourceMetadataService().getContainer(selected);
                _jcaFile = selected;
            }
        } catch (Exception e) {
            JcaPlugin.logError("GenerateServiceAction.selectionChanged()", e);
        } finally {
            action.setEnabled(_jcaFile != null);
        }
    }

    public void run(IAction action) {
        boolean isProxy;

        try {
            // If the inbound flag cannot be read, the action ends with an error dialog before the
            // generation dialog appears.
            isProxy = GenerateServiceUtils.isProxy(_jcaFile);
        } catch (Exception e) {
            MessageDialog.openError(
                    getShell(),
                    JcaMessages.GenerateService_ErrorDialog_title,
                    JcaMessages.GenerateService_Error_jcainfo);
            return;
        }

        final GenerateServiceDialog dialog = new GenerateServiceDialog(getShell());
        // init must come before open, because create reads the container, file and flag set here.
        dialog.init(_container, _jcaFile, isProxy);

        if (dialog.open() != Window.OK) {
            return;
        }

        // The target files are resolved on the UI thread from the dialog's results. getResource
        // appends the type's default extension only when the typed name does not already end in
        // one for that type.
        final IResource parentLocation = dialog.getLocation();
        final IFile serviceFile = GenerateServiceUtils.getResource(parentLocation, dialog
                .getServiceName(), isProxy ? "ProxyService" : "BusinessService");
        final IFile wsdlFile = GenerateServiceUtils.getResource(parentLocation, dialog
                .getWsdlName(), "WSDL");

        // The generation and writes run in the background. Because this is a WorkspaceJob, the
        // resource changes it makes are batched into a single workspace operation.
        WorkspaceJob job = new WorkspaceJob(JcaMessages.GenerateService_Job_title) {
            public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
                final GenerateServiceUtils.GeneratedData data;
                try {
                    // Any generation failure is wrapped in a CoreException, so the job reports it
                    // through its error status with the plug-in's message.
                    data = GenerateServiceUtils.generate(_container, _jcaFile, wsdlFile,
                            parentLocation);
                } catch (Exception e) {
                    throw new CoreException(
                            JcaPlugin
                                    .newStatus(JcaMessages.GenerateService_Job_Error_unexpected, e));
                }

                save(wsdlFile, data._wsdl, monitor);
                save(serviceFile, data._service, monitor);

                // Registered only after both saves succeed; if either save throws, no listener is
                // added and no editor opens.
                AlsbCore.getSynchronizerService().addSynchronizerListener(
                        new SyncListener(serviceFile, isProxy));

                return Status.OK_STATUS;
            }

            private void save(IFile file, XmlObject xmlObject, IProgressMonitor monitor)
                    throws CoreException {
                if (file.exists()) {
                    // Existing files are replaced only after the user has confirmed in the dialog.
                    // KEEP_HISTORY keeps the old contents in local history, and FORCE writes even
                    // when the file is out of sync with the file system.
                    file.setContents(xmlObject.newInputStream(), IResource.FORCE
                            | IResource.KEEP_HISTORY, monitor);
                } else {
                    file.create(xmlObject.newInputStream(), IResource.FORCE, monitor);
                }
            }
        };

        // Marks the job as user-initiated so the platform shows its progress to the user.
        job.setUser(true);
        job.schedule();
    }

    private Shell getShell() {
        return _activePart.getSite().getShell();
    }

    /**
     * Carries the service file and proxy flag from the job to the point after synchronization,
     * when the editor is opened.
     */
    private class SyncListener implements ISynchronizerListener {
        private IFile _svcFile;

        private boolean _isProxy;

        public SyncListener(IFile file, boolean isProxy) {
            _svcFile = file;
            _isProxy = isProxy;
        }

        public void syncStarted(ISynchronizerEvent event) {
        }

        public void syncCompleted(ISynchronizerEvent event) {
            // Removed on the first completed sync, so the listener acts exactly once and ignores
            // any later syncs.
            AlsbCore.getSynchronizerService().removeSynchronizerListener(this);

            // Workbench selection and editor calls must run on the UI thread, so the work is
            // posted to the display instead of running in the calling thread.
            Display.getDefault().asyncExec(new Runnable() {
                public void run() {
                    try {
                        Utils.runWithBuildSyncronization(new Runnable() {
                            public void run() {
                                try {
                                    IWorkbenchWindow window = PlatformUI.getWorkbench()
                                            .getActiveWorkbenchWindow();

                                    BasicNewResourceWizard.selectAndReveal(_svcFile, window);

                                    IWorkbenchPage page = window.getActivePage();
                                    page.openEditor(new FileEditorInput(_svcFile),
                                            getEditorId());
                                } catch (CoreException e) {
                                    JcaPlugin.logError(e.getStatus());
                                }
                            }
                        });
                    } catch (Exception e) {
                        JcaPlugin.logError("GenerateServiceAction:", e);
                    }
                }
            });
        }

        private String getEditorId() {
            // The editor id follows the proxy flag that was captured when run started.
            return _isProxy ? "com.bea.alsb.ui.editors.proxy" : "com.bea.alsb.ui.editors.biz";
        }
    }
}
