/*
 * Import wizard that chains two pages. The first page picks the container and JAR file; the second
 * reviews the JAR's resources and import options. The repository, the selected resources and the
 * import context are each taken from the second page when the base wizard asks for them.
 * getStatusDialog maps the outcome status of an import to an error dialog, a warning dialog, or no
 * dialog at all.
 */
package com.bea.alsb.ui.repositories.jar;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.core.repositories.IWorkspaceStatus;
import com.bea.alsb.core.repositories.jar.IConfigResourceInfo;
import com.bea.alsb.core.repositories.jar.IWorkspaceConfigRepository;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.RepositoryWizard;
import com.bea.alsb.ui.repositories.common.WorkspaceStatusDialog;

import java.util.Set;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IImportWizard;

public class WorkspaceImportWizard 
    extends RepositoryWizard
        <IConfigResourceInfo,
         IRepository.IImportContext,
         IWorkspaceConfigRepository.IWorkspaceRepositoryContext,
         IWorkspaceStatus<IConfigResourceInfo>,
         IWorkspaceConfigRepository>
    implements IImportWizard {
    
    private WorkspaceContextWizardPage _page1;
    private WorkspaceRepositoryWizardPage _page2;
        
    public WorkspaceImportWizard() {
        super();

        setWindowTitle(RepositoriesMessages.ConfigJar_Import_wizard_title);
    }

    public void addPages() {
        // The first page must exist before the second, because the second page receives it as its
        // context page; _container is the inherited container, possibly null.
        _page1 = new WorkspaceContextWizardPage(_container);
        _page2 = new WorkspaceRepositoryWizardPage(_page1);
        
        addPage(_page1);
        addPage(_page2);
    }
    
    protected IWorkspaceConfigRepository getRepository() {
        return _page2.getRepository();
    }

    protected Set<IConfigResourceInfo> getSelectedResources() {
        return _page2.getSelectedResources();
    }

    protected IRepository.IImportContext getImportContext() {
        return _page2.getImportContext();
    }
    
    // returns import failure status dialog
    //
    // override this method to provide additional information beyond
    // the default.
    protected Dialog getStatusDialog(final IWorkspaceStatus<IConfigResourceInfo> status) {
        // FAILED gives a logged error plus an error dialog, and PARTIAL gives a warning dialog.
        // Any other code returns null, meaning no dialog is shown.
        if (status.getCode() == IStatus.Code.FAILED) { 
            // display error dialog
            String failure = 
                (status.getFailure() != null ? status.getFailure().getMessage() : ""); //$NON-NLS-1$
            
            // truncate and add extra message if failure message is too long
            if (failure.length() > 500)
            {
                // Messages longer than 500 characters keep only their first 250 plus a suffix. For
                // example, a 600-character message shows 250 characters and the suffix, while a
                // message of exactly 500 characters is shown whole.
                failure = failure.substring(0, 250) 
                    + RepositoriesMessages.ConfigJar_Import_Error_Dialog_message_partial2;
            }             
            
            String message = RepositoriesMessages.format(
                RepositoriesMessages.ConfigJar_Import_Error_Dialog_message_failed,
                failure);
            // Logs the failure throwable itself, which is the same object whose message was used
            // above and may be null.
            AlsbCore.logError("Import error:", status.getFailure());
            
            return new WorkspaceStatusDialog(getShell(), message, status);
        }
        else if (status.getCode() == IStatus.Code.PARTIAL) {
            // display warning dialog
            String message =
                RepositoriesMessages.ConfigJar_Import_Error_Dialog_message_partial;            
            
            return new WorkspaceStatusDialog(getShell(), message, status);
        }
        
        return null;
    }

}
