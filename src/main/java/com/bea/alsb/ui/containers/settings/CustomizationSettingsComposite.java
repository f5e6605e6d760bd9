package com.bea.alsb.ui.containers.settings;

import com.bea.alsb.ui.containers.ContainerValues;
import com.bea.alsb.ui.internal.ContainerMessages;
import com.bea.wli.config.customization.Customization;

import java.io.File;
import java.io.FileInputStream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

/**
 * A composite for configuring customization according to a customization file.
 * 
 * @see {@link Customization}
 */
public class CustomizationSettingsComposite extends SettingsComposite
{
  /**
   * Property name fired with the current path whenever the customization file text changes.
   */
  public static final String CUSTOMIZATION_FILE_PROPERTY = "CUSTOMIZATION_FILE_PROPERTY";

  private Text customizationFileText;
  private ModifyListener customizationFileListener;

  /**
   * Create a CustomizationSettingsComposite.
   * 
   * @param parent
   *          The parent composite.
   * @param style
   *          The SWT style flags for this composite.
   */
  public CustomizationSettingsComposite(Composite parent, int style)
  {
    super(parent, style);
    createSettings(this);
  }

  /**
   * Create a CustomizationSettingsComposite.
   * 
   * @param title
   *          The title of the customization settings.
   * @param parent
   *          The parent composite.
   * @param style
   *          The SWT style flags for this composite.
   */
  public CustomizationSettingsComposite(String title, Composite parent, int style)
  {
    super(parent, style);
    createSettings(title);
  }

  /**
   * Get the customization file.
   * 
   * @return
   *         The customization file.
   */
  public String getCustomizationFile()
  {
    // The processed text is what uiToValues stores and what validation checks.
    return process(customizationFileText.getText());
  }

  /**
   * Set the customization file.
   * 
   * @param customizationFile
   *          The new customization file.
   * 
   * @see #getCustomizationFile()
   * @see #uiToValues(ContainerValues)
   * @see #valuesToUI(ContainerValues)
   */
  public void setCustomizationFile(String customizationFile)
  {
    customizationFileText.setText(process(customizationFile));
  }

  /**
   * Push properties to the passed in container values.
   * 
   * @see #valuesToUI(ContainerValues)
   * @see ContainerValues
   */
  @Override
  public void uiToValues(ContainerValues values)
  {
    values.customizationFile = getCustomizationFile();
  }

  /**
   * Pull values from the container values object.
   * 
   * @see #uiToValues(ContainerValues)
   * @see ContainerValues
   */
  @Override
  public void valuesToUI(ContainerValues values)
  {
    setCustomizationFile(values.customizationFile);
  }

  /*=========================================================================================
   * Internal Methods
   *=======================================================================================*/

  @Override
  protected void addListeners()
  {
    super.addListeners();

    customizationFileListener = new ModifyListener()
    {
      public void modifyText(ModifyEvent event)
      {
        fileChanged();
      }
    };

    customizationFileText.addModifyListener(customizationFileListener);
  }

  @Override
  protected void removeListeners()
  {
    super.removeListeners();

    customizationFileText.removeModifyListener(customizationFileListener);
    customizationFileListener = null;
  }

  /*=========================================================================================
   * Private Methods
   *=======================================================================================*/

  private void createSettings(String title)
  {
    Group group = new Group(this, SWT.NONE);
    group.setText(title);
    group.setLayout(new GridLayout());
    group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    createSettings(group);
  }

  private void createSettings(Composite parent)
  {
    // The file chooser is limited to XML files.
    customizationFileText = createFileText(parent, new String[] { "*.xml" });

    addListeners();
  }

  private void fileChanged()
  {
    // The status is set before the event fires, so listeners see the validation result for the new
    // path.
    setStatus(getFileStatus());
    firePropertyEvent(CUSTOMIZATION_FILE_PROPERTY, null, getCustomizationFile());
  }

  private IStatus getFileStatus()
  {
    String customizationFile = getCustomizationFile();

    // An empty path means no customization file, which is allowed.
    if (customizationFile == null || customizationFile.length() == 0)
    {
      return Status.OK_STATUS;
    }

    // A relative path is resolved against the process working directory, as java.io.File does.
    File file = new File(customizationFile);

    if (!file.exists())
    {
      return createErrorStatus(ContainerMessages.CustomizationSettingsError_DoesNotExisit);
    }
    else if (file.isDirectory())
    {
      return createErrorStatus(ContainerMessages.CustomizationSettingsError_IsDirectory);
    }

    // The whole file is parsed on every text change. Any exception from opening or parsing becomes
    // an error status, and try-with-resources closes the stream.
    try (FileInputStream input = new FileInputStream(file))
    {
      Customization.fromXML(input);
    }
    catch (Exception e)
    {
      String message = ContainerMessages.CustomizationSettingsError_Invalid;
      // The exception message is appended to the prefix. If the exception has no message, the text
      // "null" is appended.
      return createErrorStatus(message + e.getMessage());
    }

    return Status.OK_STATUS;
  }
}
