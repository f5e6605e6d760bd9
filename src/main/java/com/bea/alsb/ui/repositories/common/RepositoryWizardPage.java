package com.bea.alsb.ui.repositories.common;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IResourceInfo;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.internal.RepositoriesMessages;

import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;

/**
 * This class represents a Wizard Page used to gather context information, create a Repository and display contents.
 *
 * This class is a base for other specialized wizard pages for each ALSB Repository.
 *
 * @see com.bea.alsb.core.repositories.zip.IZipRepository
 */
public abstract class RepositoryWizardPage
  <RI extends IResourceInfo, IC extends IRepository.IImportContext, RC extends IRepository.IRepositoryContext, 
   S extends IStatus<RI>, R extends IRepository<RI, IC, RC, S>>
  extends BaseWizardPage {
  /* page name */
  protected static final String PAGE_NAME = "RepositoryWizardPage";

  /* Wizard Context Page, used to report alsb container and creating the target Repository. */
  protected RepositoryContextWizardPage<RC> _contextPage;

  /* Repository created from the context page information. */
  protected R _repository;

  /**
   * Creates a Wizard Page to gather context information, create a Repository and display contents.
   *
   * @param contextPage the Wizard Page used to gather context information.
   */
  protected RepositoryWizardPage(RepositoryContextWizardPage<RC> contextPage) {
    super(PAGE_NAME);
    // The context page must belong to the same wizard and come before this page.
    _contextPage = contextPage;
  }

  /**
   * Returns the Repository created on the setVisible() method.<br/>
   *
   * @return
   */
  public R getRepository() {
    return _repository;
  }

  // ////////////////// //
  // WizardPage Methods //
  // ////////////////// //

  /**
   * (@inheritDoc)
   */
  public void setVisible(boolean visible) {
    super.setVisible(visible);

    if (visible) {
      // Each showing, including Back then Next, disposes the previous repository and builds a new
      // one, so edits on the context page take effect.
      if (_repository != null) {
        _repository.dispose();
        _repository = null;
      }

      try {
        // Errors from building the context, such as reading the file, and from creating the
        // repository both land in the catch below.
        RC context = _contextPage.createContext();
        _repository = createRepository(_contextPage.getAlsbContainer(), context);
      } catch (Exception ex) {
        // The failure is logged before the dialog opens, so it is recorded even if the dialog is
        // dismissed.
        CommonPlugin.logError("com.bea.alsb.ui", "Error Creating Repository:", ex);

        CoreException coreException = 
          ex instanceof CoreException ? (CoreException)ex : CommonPlugin.newCoreException("com.bea.alsb.ui", null, ex);
        ErrorDialog.openError(null, RepositoriesMessages.Wizard_Error_Dialog_title, RepositoriesMessages.Error_repository_creation, 
            coreException.getStatus());
        // This leaves getRepository returning null, so performCancel skips dispose.
        _repository = null;
      }
    }
  }

  /**
   * Creates an instance of a repository used by the setVisible method.
   *
   * @param alsbContainer the container that the ALSB Repository is to be created on.
   * @param context the {@link com.bea.alsb.core.repositories.IRepository.IRepositoryContext} created by the context wizard page.
   * @return
   * @throws Exception if the repository cannot be created.
   */
  protected abstract R createRepository(IContainer alsbContainer, RC context) throws Exception;

  /**
   * Returns the currently SELECTED (by the user) Resource Info Objects from the Repository currently being traversed.
   *
   * @return
   */
  public abstract Set<RI> getSelectedResources();

  /**
   * Creates the import context (settings) from the user decisions on this page.
   *
   * @return import context
   */
  public abstract IC getImportContext();
}
