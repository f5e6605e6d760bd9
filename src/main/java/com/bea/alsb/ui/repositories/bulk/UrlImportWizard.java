/*
 * Import wizard that chains the URL context page with the resource review page, forwarding the
 * repository, the selected resources and the import context from the second page to the base
 * RepositoryWizard. A status dialog is built only for a workspace status whose code is not OK.
 */
package com.bea.alsb.ui.repositories.bulk;

import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.core.repositories.IWorkspaceStatus;
import com.bea.alsb.core.repositories.url.IUrlRepository;
import com.bea.alsb.core.repositories.url.IUrlResourceInfo;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.RepositoryWizard;
import com.bea.alsb.ui.repositories.common.WorkspaceStatusDialog;

import java.util.Set;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IImportWizard;

public class UrlImportWizard extends RepositoryWizard<IUrlResourceInfo,
    IRepository.IImportContext, IUrlRepository.IUrlRepositoryContext, IWorkspaceStatus<IUrlResourceInfo>, IUrlRepository>
    implements IImportWizard
{
    private UrlContextWizardPage    _page1;
    private UrlRepositoryWizardPage _page2;

    public UrlImportWizard()
    {
        setWindowTitle(RepositoriesMessages.Url_wizard_title);
    }
    
    @Override
    public void addPages()
    {
        // _container and _resource come from the base wizard; the second page receives the first
        // so it can build its repository from that page's context.
        _page1 = new UrlContextWizardPage(_container, _resource);
        _page2 = new UrlRepositoryWizardPage(_page1);
        
        addPage(_page1);
        addPage(_page2);
    }

    @Override
    protected IUrlRepository getRepository()
    {
        // All three accessors delegate to the second page, so they are only meaningful after
        // addPages has run.
        return _page2.getRepository();
    }

    @Override
    protected Set<IUrlResourceInfo> getSelectedResources()
    {
        return _page2.getSelectedResources();
    }
    
    @Override
    protected IRepository.IImportContext getImportContext()
    {
        return _page2.getImportContext();
    }

    @Override
    protected Dialog getStatusDialog(IWorkspaceStatus<IUrlResourceInfo> status)
    {
        if (status.getCode() != IStatus.Code.OK)
        {
            return new WorkspaceStatusDialog(getShell(), 
                RepositoriesMessages.Url_Error_Dialog_message, 
                status
            );
        }
        
        // An OK status yields no dialog object.
        return null;
    }
}
