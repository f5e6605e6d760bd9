/*
 * Final page of the server export: it lists the resources of a server configuration repository
 * built from the context page's choices, and collects dependency, preserve, customization and
 * activation options. Each time the page is shown, `setVisible` loads defaults from the
 * repository's container, or fixed defaults when there is none. Changes in the resource viewer and
 * in the customization and activation composites re-run `getPageStatus`. `getImportContext` takes
 * a snapshot of the current settings for the wizard to use at finish.
 */
package com.bea.alsb.ui.repositories.jar;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.IServerStatus;
import com.bea.alsb.core.repositories.jar.IConfigRepository;
import com.bea.alsb.core.repositories.jar.IConfigResourceInfo;
import com.bea.alsb.core.repositories.jar.IServerConfigRepository;
import com.bea.alsb.ui.containers.settings.ActivationSettingsComposite;
import com.bea.alsb.ui.containers.settings.CustomizationSettingsComposite;
import com.bea.alsb.ui.containers.settings.PreserveSettingsComposite;
import com.bea.alsb.ui.internal.RepositoriesMessages;
import com.bea.alsb.ui.repositories.common.RepositoryContextWizardPage;
import com.bea.alsb.ui.repositories.common.RepositoryControlFactory;
import com.bea.alsb.ui.repositories.common.RepositoryWizardPage;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata.Category;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class ServerRepositoryWizardPage extends
    RepositoryWizardPage<IConfigResourceInfo, IServerConfigRepository.IServerImportContext, IServerConfigRepository.IServerRepositoryContext, IServerStatus<IConfigResourceInfo>, IServerConfigRepository> {
  
  protected ConfigResourceInfoViewer _viewer;
  private PreserveSettingsComposite _preserveSettings;
  private CustomizationSettingsComposite _customizationSettings;
  private ActivationSettingsComposite _activationSettings;
  

  public ServerRepositoryWizardPage(
      RepositoryContextWizardPage<IServerConfigRepository.IServerRepositoryContext> contextPage) {
    super(contextPage);
    
    setTitle(RepositoriesMessages.ConfigJar_Server_Export_page2_title);
    setDescription(RepositoriesMessages.ConfigJar_Server_Export_page2_description);
  }

  /**
   * Groups are laid out as resources, preserve settings, activation, then customization.
   */
  protected void createControls(Composite parent) {
    createResourceGroup(parent);
    createPreserveSettingsGroup(parent);
    createActivationGroup(parent);
    createCustomizationSettingsGroup(parent);
  }

  private void createResourceGroup(Composite parent) {
    Group g = RepositoryControlFactory.createGroup(parent,
        RepositoriesMessages.ConfigJar_Server_Export_page2_resources_group, true);
    ConfigResourceInfoViewer v = new ConfigResourceInfoViewer(g);

    // One listener is shared by the "resources" and "dependencies" properties, since both only
    // re-validate the page.
    PropertyChangeListener l = new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        onResourcesChanged();
      }
    };

    v.addListener("resources", l);
    v.addListener("dependencies", l);

    _viewer = v;
  }

  private void createPreserveSettingsGroup(Composite parent) {
    Group g = RepositoryControlFactory.createGroup(parent,
        RepositoriesMessages.ConfigJar_Server_Export_page2_preserve_settings_group, false);
    _preserveSettings = new PreserveSettingsComposite(g, SWT.NONE);
    _preserveSettings.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
  }


  private void createCustomizationSettingsGroup(Composite parent) {
    Group g = RepositoryControlFactory.createGroup(parent,
        RepositoriesMessages.ConfigJar_Server_Export_page2_customization_settings_group, false);
    _customizationSettings = new CustomizationSettingsComposite(g, SWT.NONE);
    _customizationSettings.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // Re-validates whenever the composite reports a new status, e.g. after the customization file
    // path changes.
    _customizationSettings.addPropertyListener(
                        "STATUS_PROPERTY",
                        new PropertyChangeListener() {
                          public void propertyChange(PropertyChangeEvent evt) {
                            onCustomizationStatusChanged();
                          }
                        });
  }

  private void createActivationGroup(Composite parent) {
    // This composite builds its own group directly in `parent`, unlike the other sections, which
    // sit inside a `RepositoryControlFactory` group.
    _activationSettings =
      new ActivationSettingsComposite(RepositoriesMessages.ConfigJar_Server_Export_page2_activation_group, parent, SWT.NONE, true, false);

    _activationSettings.addPropertyListener(
                        "ACTIVATION_DESCRIPTION_PROPERTY",
                        new PropertyChangeListener() {
                          public void propertyChange(PropertyChangeEvent evt) {
                            onActivationStatusChanged();
                          }
                        });
  }

  public void setVisible(boolean visible) {
    super.setVisible(visible);

    if (visible) {
      // Preserve options are disabled when no repository exists.
      _preserveSettings.setEnabled(_repository != null);
      // The viewer is labelled with the container name taken from the context page.
      _viewer.setAlsbConfigurationLabel(_contextPage.getAlsbContainer().getName());
      _viewer.setRepository((IConfigRepository) _repository, false);

      if (_repository != null) {
        IContainer container = _repository.getContainer();

        if (container != null) {
          // Preserve flags, the customization file and the activation options are copied from the
          // container's saved settings.
          _preserveSettings.setEnvironmentPreserved(container.isEnvironmentPreserved());
          _preserveSettings.setSecurityPreserved(container.isSecurityPreserved());
          _preserveSettings.setCredentialsPreserved(container.isCredentialsPreserved());

          _customizationSettings.setCustomizationFile(container.getCustomizationFile());

          // Activation after publish is switched on in every branch; only the description and the
          // discard flag vary.
          _activationSettings.setActivationAfterPublish(true);
          _activationSettings.setActivationDescription(container.getActivationDescription());
          _activationSettings.setDiscardSession(container.isDiscardSession());
        }
        else {
          // Without a container: the default description and discard-on-error set to true.
          _activationSettings.setActivationAfterPublish(true);
          _activationSettings.setActivationDescription(RepositoriesMessages.ConfigJar_Server_Export_page2_defaultActivationDescription);
          _activationSettings.setDiscardSession(true);
        }
      }
      else {
        _activationSettings.setActivationAfterPublish(true);
        _activationSettings.setActivationDescription(RepositoriesMessages.ConfigJar_Server_Export_page2_defaultActivationDescription);
        _activationSettings.setDiscardSession(true);
      }

      updatePageStatus();
    }
  }

  private void onResourcesChanged() {
    updatePageStatus();
  }

  private void onCustomizationStatusChanged() {
    updatePageStatus();
  }

  private void onActivationStatusChanged() {
    updatePageStatus();
  }
  

  @Override
  protected IStatus getPageStatus() {
    // Checks in order: at least one resource selected, then the customization status, then the
    // activation status. A null status from a composite counts as fine, and the first non-OK
    // status is returned as-is.
    if (_viewer.getSelectedResources().isEmpty()) {
      return getErrorStatus(RepositoriesMessages.ConfigJar_Server_Export_page2_error_empty_resources);
    }

    IStatus s = _customizationSettings.getStatus();
    if (s != null && !s.isOK()) {
      return s;
    }

    s = _activationSettings.getStatus();
    if (s != null && !s.isOK()) {
      return s;
    }

    return null;
  }
  
  @Override
  protected IServerConfigRepository createRepository(IContainer container, IServerConfigRepository.IServerRepositoryContext context) throws Exception {
    // Delegates creation to the core repository service, passing along the context built by the
    // first page.
    return AlsbCore.getRepositoryService().create(container, context);
  }

  public Set<IConfigResourceInfo> getSelectedResources() {
    return _viewer.getSelectedResources();
  }

  public IServerConfigRepository.IServerImportContext getImportContext() {
    // Values are read now and held in finals, so the returned context does not follow later
    // changes on the page.
    final boolean includeDependencies = isSetDependencies();
    final Set<Category> preserveFlags = getPreserveFlags();
    final File customizationFile = getCustomizationFile();
    final boolean activate = _activationSettings.isActivationAfterPublishSet();
    final boolean discardOnError = _activationSettings.isDiscardSession();
    final String description = _activationSettings.getActivationDescription();

    return new IServerConfigRepository.IServerImportContext() {
      public boolean isIncludeDependencies() {
        return includeDependencies;
      }

      public String getPassPhrase() {
        // No pass phrase is supplied for this import.
        return null;
      }

      public Set<Category> getPreservedEnvValues() {
        return preserveFlags;
      }

      public File getCustomizationFile() {
        return customizationFile;
      }

      public boolean isActivate() {
        return activate;
      }

      public boolean discardSessionOnActivationError() {
        return discardOnError;
      }

      public String getActivationDescription() {
        return description;
      }
    };
  }

  private boolean isSetDependencies() {
    return _viewer.isSetDependencies();
  }

  private Set<Category> getPreserveFlags() {
    // Maps the three preserve checkboxes to `Category` values. If none is checked the set is
    // empty, e.g. credentials and security checked gives {credential, security}.
    Set<Category> s = new HashSet<Category>();

    if (_preserveSettings.isCredentialsPreserved()) {
      s.add(Category.credential);
    }
    if (_preserveSettings.isEnvironmentPreserved()) {
      s.add(Category.environment);
    }
    if (_preserveSettings.isSecurityPreserved()) {
      s.add(Category.security);
    }

    return s;
  }

  private File getCustomizationFile() {
    String s = _customizationSettings.getCustomizationFile();

    // A null or empty path yields null, meaning no customization file is applied.
    return s == null || s.length() == 0 ? null : new File(s);
  }

}
