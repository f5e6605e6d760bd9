/*
 * Builds a container settings panel out of several sub-composites: a name section, then an
 * advanced group of preserve, activation, customization, keystore and server sections. Value
 * transfers in either direction are passed to each sub-composite in list order, and any status
 * change from a child is merged so that the panel reports the first failing child. applyChanges
 * collects the UI into fresh ContainerValues and hands them to the subclass's appliesChanges
 * inside a workspace operation. setDefaultValues must be called before restoreDefaults can work.
 */
package com.bea.alsb.ui.containers.settings;

import com.bea.alsb.core.containers.exceptions.ContainerException;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.composite.BaseComposite;
import com.bea.alsb.ui.containers.ContainerValues;
import com.bea.alsb.ui.internal.ContainerMessages;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Base composite combining the settings of a config jar container.
 */
public abstract class ContainerSettingsComposite extends SettingsComposite
{
  /**
   * Sub-composites in creation order; this order decides both how values are gathered and which
   * child's error is reported first.
   */
  private ArrayList<SettingsComposite> subSettings;
  private ContainerValues defaultValues;
  private PropertyChangeListener statusListener;

  /**
   * Creates a sub-class contents for a config jar container composite.
   * 
   * @param parent
   *          the composite's parent
   * @param style
   *          SWT style flags
   */
  public ContainerSettingsComposite(Composite parent, int style)
  {
    this(parent, style, true);
  }

  /**
   * Creates a sub-class contents for a config jar container composite.
   * 
   * @param parent
   *          the composite's parent
   * @param style
   *          SWT style flags
   * @param nameEditable
   *          flag indicating whether the config jar container's name is editable or not
   */
  public ContainerSettingsComposite(Composite parent, int style, boolean nameEditable)
  {
    super(parent, style);

    subSettings = new ArrayList<SettingsComposite>();
    createSettings(nameEditable);
  }

  /**
   * Apply the changes to the config jar container object.
   * 
   * @throws ContainerException
   *           if a checked exception occurred applying the changes
   */
  public void applyChanges() throws ContainerException, CoreException
  {
    // Start from default values so that fields no sub-composite writes still hold their defaults.
    final ContainerValues changeValues = ContainerValues.createDefaultContainerValues();
    uiToValues(changeValues);

    // Workspace runnables may only throw CoreException, so a ContainerException is wrapped here
    // and unwrapped again in the catch below.
    IWorkspaceRunnable runnable = new IWorkspaceRunnable()
    {
      public void run(IProgressMonitor monitor) throws CoreException
      {
        try
        {
          appliesChanges(changeValues);
        }
        catch (ContainerException ex)
        {
          throw CommonPlugin.newCoreException("com.bea.alsb.ui", ex.getMessage(), ex);
        }
      }
    };

    IWorkspace workspace = ResourcesPlugin.getWorkspace();

    try
    {
      // Using the workspace root as the scheduling rule locks the whole workspace while changes
      // are applied. AVOID_UPDATE asks the workspace to hold back change notifications until the
      // runnable ends.
      workspace.run(runnable, workspace.getRoot(), IWorkspace.AVOID_UPDATE, new NullProgressMonitor());
    }
    catch (CoreException ex)
    {
      // Recovers a ContainerException that was wrapped inside the runnable, so callers get the
      // original type. Any other CoreException is rethrown unchanged.
      Throwable underlyingEx = ex.getStatus().getException();

      if (underlyingEx instanceof ContainerException)
      {
        throw (ContainerException)underlyingEx;
      }

      throw ex;
    }
  }

  /**
   * Reset the properties of this composite to their default values.
   */
  public void restoreDefaults()
  {
    // Needs setDefaultValues first. Until then defaultValues is null, and the children's
    // valuesToUI read fields from it.
    valuesToUI(defaultValues);
  }

  @Override
  public void uiToValues(ContainerValues values)
  {
    for(SettingsComposite nextComposite : subSettings)
    {
      nextComposite.uiToValues(values);
    }
  }

  @Override
  public void valuesToUI(ContainerValues values)
  {
    for(SettingsComposite nextComposite : subSettings)
    {
      nextComposite.valuesToUI(values);
    }
  }

  @Override
  protected void setStatus(IStatus status)
  {
    // An error passed in is kept as is. An OK status is replaced by the first non-OK child status.
    // For example, with children OK, error A and error B, A is reported. If all children are OK,
    // the last child's OK status is used.
    if (status.isOK())
    {
      for(SettingsComposite nextComposite : subSettings)
      {
        status = nextComposite.getStatus();

        if (!status.isOK())
        {
          break;
        }
      }
    }

    super.setStatus(status);
  }

  protected abstract void appliesChanges(ContainerValues changeValues) throws ContainerException;

  protected void setDefaultValues(ContainerValues defaultValues)
  {
    // Stores the result of ContainerValues.createContainerValues rather than the caller's object,
    // then pushes it into the UI at once.
    this.defaultValues = ContainerValues.createContainerValues(defaultValues);
    restoreDefaults();
  }

  /*=========================================================================================
   * Internal Methods
   *=======================================================================================*/

  @Override
  protected void addListeners()
  {
    super.addListeners();

    statusListener = new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent event)
      {
        // Any status change from a child passes through setStatus, so an OK from one child cannot
        // hide another child's error.
        subStatusChanged((IStatus)event.getNewValue());
      }
    };

    for(SettingsComposite nextComposite : subSettings)
    {
      // Listens only for each child's status property. Value changes from the children are not
      // forwarded here.
      nextComposite.addPropertyListener("STATUS_PROPERTY", statusListener);
    }
  }

  @Override
  protected void removeListeners()
  {
    super.removeListeners();

    for(SettingsComposite nextComposite : subSettings)
    {
      nextComposite.removePropertyListener("STATUS_PROPERTY", statusListener);
    }

    statusListener = null;
  }

  protected Composite createAdvanced(Composite parent, int style)
  {
    BaseComposite advancedSubComposite = new BaseComposite(parent, style);
    // The activation section is built without the activate-after-publish checkbox and with the
    // session name field, so its activation flag always reads true.
    subSettings.add(new PreserveSettingsComposite(ContainerMessages.PreserveSettingsName,
      advancedSubComposite, SWT.NONE));
    subSettings.add(new ActivationSettingsComposite(ContainerMessages.ActivationSettingsName,
      advancedSubComposite, SWT.NONE, false, true));
    subSettings.add(new CustomizationSettingsComposite(ContainerMessages.CustomizationSettingsName,
      advancedSubComposite, SWT.NONE));
    subSettings.add(new KeystoreSettingsComposite(ContainerMessages.KeystoreSettingsName,
      advancedSubComposite, SWT.NONE));
    subSettings.add(new ServerSettingsComposite(ContainerMessages.ServerSettingsName,
      advancedSubComposite, SWT.NONE, false));

    return advancedSubComposite;
  }

  private void createSettings(boolean nameEditable)
  {
    // Empties the list before rebuilding it, so a repeated call does not register the same
    // sections twice.
    subSettings.clear();
    subSettings.add(new NameSettingsComposite(ContainerMessages.NameSettingsName, this,
      SWT.NONE, nameEditable));

    createAdvanced(this, SWT.NONE);

    // Runs after every sub-composite has been added, because addListeners attaches the status
    // listener only to children already in the list.
    addListeners();
  }

  private void subStatusChanged(IStatus status)
  {
    setStatus(status);
  }
}
