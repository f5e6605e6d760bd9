/*
 * Export wizard that publishes configuration resources to a server over two pages. The first page
 * gathers the JAR content, server and session; the second page gathers the resources,
 * dependencies, preserve flags, customization and activation options. The base wizard's hooks for
 * the repository, the selected resources and the import context are all answered by the second
 * page. A status dialog is produced only when some part of the server's result is not OK.
 */
package com.bea.alsb.ui.repositories.jar;

import com.bea.alsb.core.repositories.IServerStatus;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.core.repositories.jar.IConfigResourceInfo;
import com.bea.alsb.core.repositories.jar.IServerConfigRepository;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.RepositoryWizard;
import com.bea.alsb.ui.repositories.common.ServerStatusDialog;

import java.util.Set;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.server.ui.internal.ServerUIPlugin;

public class ServerExportWizard
    extends RepositoryWizard<IConfigResourceInfo, IServerConfigRepository.IServerImportContext, IServerConfigRepository.IServerRepositoryContext, IServerStatus<IConfigResourceInfo>, IServerConfigRepository>
    implements IExportWizard {

	private ServerContextWizardPage _page1;
	private ServerRepositoryWizardPage _page2;
	
	public ServerExportWizard() {
		super();
		
	    setWindowTitle(RepositoriesMessages.ConfigJar_Server_Export_wizard_title);
	}
  
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    super.init(workbench, selection);     
    
    // save all dirty files in editor
    ServerUIPlugin.saveEditors();    
  }
  
  public void addPages() {
    _page1 = new ServerContextWizardPage(_container);
    // The second page receives the first as its context page, so it can read that page's container
    // and context.
    _page2 = new ServerRepositoryWizardPage(_page1);

    addPage(_page1);
    addPage(_page2);    
  }

  @Override
  protected IServerConfigRepository getRepository() {
    return _page2.getRepository();
  }

  @Override
  protected Set<IConfigResourceInfo> getSelectedResources() {
    return _page2.getSelectedResources();
  }

  @Override
  protected com.bea.alsb.core.repositories.jar.IServerConfigRepository.IServerImportContext getImportContext() {
    return _page2.getImportContext();
  }

  @Override
  protected Dialog getStatusDialog(IServerStatus<IConfigResourceInfo> status) {
    // All three codes must be OK: overall, customization and activation. Any other combination
    // opens a `ServerStatusDialog` listing the status.
    if (status.getCode() == IStatus.Code.OK && 
        status.getCustomizationStatus() == IStatus.Code.OK &&
        status.getActivationStatus() == IStatus.Code.OK) {
      return null;
    }
    return new ServerStatusDialog(getShell(), RepositoriesMessages.ConfigJar_Server_Export_Error_Dialog_message , status);
  }
}
