/*
 * Base class for wizards that create one configuration resource file of a given type in a project
 * or folder. init derives a starting container from the workbench selection. addPages installs the
 * shared location page, which writes location and name back into this wizard while validating.
 * performFinish builds the file name from name plus the type's default extension, serializes
 * content through the subclass's save and creates the file. A synchronizer listener registered
 * just before creation waits for the build, then selects the file, updates the perspective and
 * opens the editor; it is removed when synchronization completes or creation fails.
 */
package com.bea.alsb.ui.resources.common;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.IResourceTypeCatalog;
import com.bea.alsb.core.resources.exceptions.InvalidResourceException;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerListener;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.ImagesRegistry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Locale;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

abstract public class AlsbWizard extends Wizard implements INewWizard,
    IExecutableExtension {
  public final static String ID = "com.bea.alsb.ui.common.AlsbWizard";

  protected IWorkbench _workbench;
  protected IStructuredSelection selection;
  protected IConfigurationElement _config;

  protected AlsbResourceSelectionWizardPage locationPage;
  /**
   * Set by the location page during validation; createResource reads location and name, so Finish
   * relies on the page having validated both.
   */
  protected IContainer location;
  protected String name;
  /**
   * The created file, kept for the listener's select-and-open step after synchronization.
   */
  protected IFile file;
  protected IResourceMetadataService metaService;
  protected IResourceService resourceService;
  protected IResourceTypeCatalog catalogService;

  public AlsbWizard() {
    metaService = AlsbCore.getResourceMetadataService();
    resourceService = AlsbCore.getResourceService();
    catalogService = AlsbCore.getResourceTypeCatalog();
    setDefaultPageImageDescriptor(ImagesRegistry
        .getImageDescriptor(ImagesRegistry.WIZARD_NEW_RESOURCE_BANNER));
  }

  abstract public String getWizardId();

  /**
   * Type id used to look up the resource type, its default extension, and its location and
   * duplicate rules.
   */
  abstract public String getTypeId();

  abstract protected String getEditorId();

  /**
   * Writes the initial contents of the new file; the bytes are buffered in memory before the file
   * is created.
   */
  abstract protected void save(OutputStream out) throws Exception;

  public void init(IWorkbench workbench, IStructuredSelection selection) {
    this._workbench = workbench;
    this.selection = selection;
    // A selected file contributes its parent folder, and a selected project or folder is used
    // directly; anything else leaves location unset.
    Object firstSelection = selection.getFirstElement();
    if (firstSelection != null) {
      if (firstSelection instanceof IFile) {
        location = ((IResource) firstSelection).getParent();
      } else if (firstSelection instanceof IContainer) {
        location = (IContainer) firstSelection;
      }

      // A preselected container the type may not live in is discarded, so the page starts without
      // a location.
      if (location != null && getTypeId() != null) {
        if (!isValidResourceLocation(location))
          location = null;
      }
    }
  }

  @Override
  public void addPages() {
    super.addPages();
    locationPage = new AlsbResourceSelectionWizardPage(selection);
    addPage(locationPage);
  }

  @Override
  public boolean canFinish() {
    // Make sure all pages have been completed properly
    if (locationPage != null && !locationPage.isPageComplete())
      return false;

    // Besides the location page, each AlsbNewWizardPage a subclass adds can veto finishing; other
    // page types are not consulted.
    IWizardPage[] pages = getPages();
    for (IWizardPage iWizardPage : pages) {
      if (iWizardPage instanceof AlsbNewWizardPage) {
        AlsbNewWizardPage page = (AlsbNewWizardPage) iWizardPage;
        if (page.canFinish() == false)
          return false;
      }
    }

    return true;
  }

  /**
   * Finishes the wizard.
   */
  @Override
  public boolean performFinish() {
    boolean result = true;
    try {
      // Any failure here or in createResource is logged and shown in an error dialog, and
      // returning false keeps the wizard open.
      com.bea.alsb.ui.common.Utils.runWithBuildSyncronization(null);
      
      createResource();
    } catch (Exception e) {
      IStatus s = new Status(IStatus.ERROR, "com.bea.alsb.ui", 0,
          e.getMessage(), null);
      AlsbCore.log(s);
      ErrorDialog.openError(this.getShell(), null, null, s);
      result = false;
    }
    return result;
  }

  protected void createResource() throws Exception {
    // Get type name to create file extension
    //
    char c = '.';
    String typeName = AlsbCore.getResourceTypeCatalog()
        .getResourceType(getTypeId()).getDefaultExtension();
    // With a default extension of proxy, newFileExt is ".proxy"; the name Orders becomes the
    // separator plus Orders.proxy, while Orders.proxy is not suffixed twice.
    String newFileExt = new StringBuilder().append(c).append(typeName)
        .toString();
    //
    // Save a starting file.
    String fileName = new StringBuilder().append(
        System.getProperty("file.separator")).append(name).toString();
    if (!name.endsWith(newFileExt)) {
      fileName = new StringBuilder().append(fileName).append(newFileExt)
          .toString();
    }
    file = location.getFile(new Path(fileName));
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    save(os);
    ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());

    // Registered before creation so the synchronization triggered by the new file is observed; on
    // failure it is removed here, otherwise syncCompleted removes it.
    AlsbCore.getSynchronizerService().addSynchronizerListener(listener);

    try {
      // force is true, so the file is created even if the workspace is out of sync with the file
      // system.
      file.create(is, true, null);
    } catch (Exception e) {
      AlsbCore.getSynchronizerService().removeSynchronizerListener(listener);
      throw e;
    }
  }

  protected ISynchronizerListener listener = new ISynchronizerListener() {

    @Override
    public void syncCompleted(ISynchronizerEvent event) {
      AlsbCore.getSynchronizerService().removeSynchronizerListener(listener);
    }

    @Override
    public void syncStarted(ISynchronizerEvent event) {
      waitForBuild();
    }

  };

  /**
   * Sets the initialization data for the wizard.
   */
  public void setInitializationData(IConfigurationElement config,
      String propertyName, Object data) throws CoreException {
    // Store the config element which we use later
    this._config = config;
  }

  public IResource getLocation() {
    return location;
  }

  /**
   * Maps the workspace location to its configuration container; null when no location is set or
   * the lookup throws, the latter being logged.
   */
  public com.bea.alsb.core.containers.IContainer getResourceContainer() {
    com.bea.alsb.core.containers.IContainer container = null;
    try {
      if (location == null) {
        return null;
      }
      container = AlsbCore.getResourceMetadataService().getContainer(location);
    } catch (Exception ex) {
      CommonPlugin
          .logError("com.bea.alsb.ui",
              "Selected resource is not a part of an ALSB Configuration", ex);
      ex.printStackTrace();
    }
    return container;
  }

  /**
   * Do not allow resource duplicates.
   * 
   * @param resourceName
   * @return true if resource exists, false otherwise
   */
  public boolean resourceAlreadyExists(String resourceName) {
    // A lookup failure is logged and reported as existing, so the page refuses the name and
    // getUniqueName moves on to the next counter.
    try {
      return AlsbCore.getResourceMetadataService().resourceAlreadyExists(
          location, resourceName, getTypeId());
    } catch (Exception ex) {
      CommonPlugin.logError("com.bea.alsb.ui", "", ex);
      return true;
    }
  }

  /**
   * Opens the created file with the subclass's editor id; a PartInitException is logged, not shown
   * to the user.
   */
  protected void openEditor() {
    try {
      PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
          .openEditor(new FileEditorInput(file), getEditorId());
    } catch (PartInitException ex) {
      CommonPlugin.logError("com.bea.alsb.ui", "Unable to open editor", ex);
      ex.printStackTrace();
    }
  }

  private void waitForBuild() {
    // Posts the work to the UI thread asynchronously, so the synchronizer callback returns without
    // waiting for the build.
    Display.getDefault().asyncExec(new Runnable() {
      public void run() {
        try {
          com.bea.alsb.ui.common.Utils.runWithBuildSyncronization(new Runnable() {
            public void run() {
              BasicNewResourceWizard.selectAndReveal(file, _workbench.getActiveWorkbenchWindow());
              // Then activates the ALSB perspective.
              BasicNewProjectResourceWizard.updatePerspective(_config);

              // Open the file if possible
              openEditor();
            }
          });
        } catch (Exception e) {
          
        }
      }
    });
  } 

  public void setLocation(IContainer location) {
    this.location = location;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String validateName() {
    StringBuilder sb = new StringBuilder();
    // Checks the name last pushed by the location page, not the text field; sb receives the reason
    // for rejection.
    if (!com.bea.alsb.console.common.support.Utils.isValidResourceName(name, sb,
        Locale.getDefault())) {
      return sb.toString();
    }
    return null;
  }

  abstract public String getResourceNameExistsMessage();

  public IResourceType getResourceType() {
    return catalogService.getResourceType(getTypeId());
  }

  public boolean isValidResourceLocation(IResource res) {
    try {
      // Resources can only be located in Projects and Folders
      if (res.getType() != IResource.PROJECT && res.getType() != IResource.FOLDER) {
        return false;
      }

      return metaService.isValidResourceLocation(res, getTypeId());
    } catch (InvalidResourceException e) {
      return false;
    }
  }
}
