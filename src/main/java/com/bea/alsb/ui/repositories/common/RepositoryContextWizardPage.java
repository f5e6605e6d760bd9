package com.bea.alsb.ui.repositories.common;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.IRepository;

/**
 * This class represents a Wizard Page used to gather context information to create a ALSB Repository.
 *
 * This class is a base for other specialized wizard pages for each ALSB repository.
 *
 * @see com.bea.alsb.core.repositories.zip.IZipRepository
 * @see RepositoryWizardPage
 */
public abstract class RepositoryContextWizardPage<RC extends IRepository.IRepositoryContext> extends BaseWizardPage {
  /* page name */
  protected static final String PAGE_NAME = "RepositoryContextWizardPage";

  /**
   * Creates a Wizard Page to gather ALSB Repository context information.
   *
   */
  protected RepositoryContextWizardPage() {
    // Every subclass shares this name, so a lookup by name finds only the first context page in a
    // wizard.
    super(PAGE_NAME);
  }

  /**
   * Returns the default or user selected alsb container to be used to create the UI repository.
   *
   * @return
   */
  public abstract IContainer getAlsbContainer();

  /**
   * Creates the ALSB Repository context using information from the page.
   *
   * @return
   * @throws Exception if information required to create the context cannot be read form the page.
   */
  public abstract RC createContext() throws Exception;
}
