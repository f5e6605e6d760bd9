package com.bea.alsb.ui.repositories.bulk;

import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.core.repositories.IWorkspaceStatus;
import com.bea.alsb.core.repositories.zip.IZipRepository;
import com.bea.alsb.core.repositories.zip.IZipResourceInfo;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.RepositoryWizard;
import com.bea.alsb.ui.repositories.common.WorkspaceStatusDialog;

import java.util.Set;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IImportWizard;

/**
 * This class represents a Import Wizard used to import resources from a Zip Repository.<br/>
 *
 * It covers the full flow from selecting the source zip file, reading its contents, the selection of resources
 * to import and the actual import of resources into the ALSB repository.
 *
 * @see ZipRepositoryWizardPage
 */
public class ZipImportWizard
  extends RepositoryWizard<IZipResourceInfo, IRepository.IImportContext, IZipRepository.IZipRepositoryContext, IWorkspaceStatus<IZipResourceInfo>, IZipRepository>
  implements IImportWizard {
  /* Wizard Page to gather the Zip Repository context information (the zip file to read). */
  private ZipContextWizardPage _page1;

  /* Wizard Page to show the results from reading the input zip file and select the resources to import. */
  private ZipRepositoryWizardPage _page2;

  /**
   * Creates a new Import Wizard that will import resources from a Zip (File) Repository.
   */
  public ZipImportWizard() {
    super();
    setWindowTitle(RepositoriesMessages.Zip_wizard_title);
  }

  // //////////////////// //
  // RepositoryWizard API //
  // //////////////////// //

  /**
   * (@inheritDoc)
   */
  public void addPages() {
    // Page 2 takes page 1 to build its repository, so page 1 is created first. _container and
    // _resource come from init and stay null when the selection was not a resource.
    _page1 = new ZipContextWizardPage(_container, _resource);
    _page2 = new ZipRepositoryWizardPage(_page1);

    // The addPage order is the page order: pick the file, then review the resources.
    addPage(_page1);
    addPage(_page2);
  }

  /**
   * (@inheritDoc)
   */
  protected IZipRepository getRepository() {
    // This is null until page 2 has been shown and repository creation succeeded.
    return _page2.getRepository();
  }

  /**
   * (@inheritDoc)
   */
  protected Set<IZipResourceInfo> getSelectedResources() {
    return _page2.getSelectedResources();
  }

  /**
   * (@inheritDoc)
   */
  protected IRepository.IImportContext getImportContext() {
    return _page2.getImportContext();
  }

  /**
   * (@inheritDoc)
   */
  protected Dialog getStatusDialog(IWorkspaceStatus<IZipResourceInfo> status) {
    // Only an OK status skips the dialog. With null, performFinish shows nothing and still reports
    // success.
    if (status.getCode() != IStatus.Code.OK) {
      return new WorkspaceStatusDialog(getShell(), RepositoriesMessages.Zip_Error_Dialog_message, status);
    } else {
      return null;
    }
  }
}
