/*
 * Edits a JKS keystore path and its password, checking after every edit that the file can be
 * opened with that password. Each change to either field runs the same check, stores the result as
 * the status, and then fires a property event carrying that field's value. An empty path counts as
 * valid, meaning no keystore is configured. A missing file, a directory, or any failure while
 * loading gives an error status. Listeners are attached only after both text fields exist.
 */
package com.bea.alsb.ui.containers.settings;

import com.bea.alsb.ui.containers.ContainerValues;
import com.bea.alsb.ui.internal.ContainerMessages;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class KeystoreSettingsComposite extends SettingsComposite
{
  public static final String KEYSTORE_FILE_PROPERTY = "KEYSTORE_FILE_PROPERTY";
  public static final String KEYSTORE_PASSWORD_PROPERTY = "KEYSTORE_PASSWORD_PROPERTY";

  private Text keystoreFileText;
  private Text keystorePasswordText;

  private ModifyListener keystoreFileListener;
  private ModifyListener keystorePasswordListener;

  /**
   * Create a KeystoreSettingsComposite.
   * 
   * @param parent
   *          The parent composite.
   * @param style
   *          The SWT style flags for this composite.
   */
  public KeystoreSettingsComposite(Composite parent, int style)
  {
    super(parent, style);
    createSettings(this);
  }

  /**
   * Create a KeystoreSettingsComposite.
   * 
   * @param title
   *          The title of the keystore settings.
   * @param parent
   *          The parent composite.
   * @param style
   *          The SWT style flags for this composite.
   */
  public KeystoreSettingsComposite(String title, Composite parent, int style)
  {
    super(parent, style);
    createSettings(title);
  }

  /**
   * Get the keystore file.
   * 
   * @return
   *         The keystore file.
   */
  public String getKeystoreFile()
  {
    return process(keystoreFileText.getText());
  }

  /**
   * Set the keystore file.
   * 
   * @param keystoreFile
   *          The new keystore file.
   * 
   * @see #getKeystoreFile()
   * @see #uiToValues(ContainerValues)
   * @see #valuesToUI(ContainerValues)
   */
  public void setKeystoreFile(String keystoreFile)
  {
    keystoreFileText.setText(process(keystoreFile));
  }

  /**
   * Get the keystore password.
   * 
   * @return
   *         The keystore password.
   */
  public String getKeystorePassword()
  {
    return process(keystorePasswordText.getText());
  }

  /**
   * Set the keystore password.
   * 
   * @param keystorePassword
   *          The new keystore password.
   * 
   * @see #getKeystorePassword()
   * @see #uiToValues(ContainerValues)
   * @see #valuesToUI(ContainerValues)
   */
  public void setKeystorePassword(String keystorePassword)
  {
    keystorePasswordText.setText(process(keystorePassword));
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
    values.keystoreFile = getKeystoreFile();
    values.keystorePassword = getKeystorePassword();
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
    setKeystoreFile(values.keystoreFile);
    setKeystorePassword(values.keystorePassword);
  }

  /*=========================================================================================
   * Internal Methods
   *=======================================================================================*/

  @Override
  protected void addListeners()
  {
    super.addListeners();

    keystoreFileListener = new ModifyListener()
    {
      public void modifyText(ModifyEvent event)
      {
        fileChanged();
      }
    };

    keystoreFileText.addModifyListener(keystoreFileListener);

    keystorePasswordListener = new ModifyListener()
    {
      public void modifyText(ModifyEvent event)
      {
        passwordChanged();
      }
    };

    keystorePasswordText.addModifyListener(keystorePasswordListener);
  }

  @Override
  protected void removeListeners()
  {
    super.removeListeners();

    keystoreFileText.removeModifyListener(keystoreFileListener);
    keystoreFileListener = null;

    keystorePasswordText.removeModifyListener(keystorePasswordListener);
    keystorePasswordListener = null;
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
    // The file field is given filter patterns for .jks files and then for all files.
    keystoreFileText = createFileText(parent, new String[] { "*.jks", "*.*" });

    Composite passwordComposite = new Composite(parent, SWT.NONE);
    passwordComposite.setLayout(new GridLayout(2, false));
    passwordComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    Label label = new Label(passwordComposite, SWT.NONE);
    label.setText(ContainerMessages.KeystoreSettingsPassword);

    // SWT.PASSWORD masks the typed characters.
    keystorePasswordText = new Text(passwordComposite, SWT.BORDER | SWT.PASSWORD);
    GridData data = new GridData();
    // Fixed width of 100 pixels; the field does not stretch with the dialog.
    data.widthHint = 100;
    keystorePasswordText.setLayoutData(data);

    // Must follow creation of both text fields, because addListeners attaches to each of them.
    addListeners();
  }

  private void fileChanged()
  {
    // The status is updated before the event fires, so handlers of the property event see the new
    // validation result.
    setStatus(getKeystoreStatus());
    firePropertyEvent(KEYSTORE_FILE_PROPERTY, null, getKeystoreFile());
  }

  private void passwordChanged()
  {
    // The whole keystore is checked again, because a new password can make a file that failed to
    // load valid, and the reverse.
    setStatus(getKeystoreStatus());
    firePropertyEvent(KEYSTORE_PASSWORD_PROPERTY, null, getKeystorePassword());
  }

  private IStatus getKeystoreStatus()
  {
    String keystoreFile = getKeystoreFile();
    String keystorePassword = getKeystorePassword();

    // No path means no keystore is in use. The password is not checked in this case, even if one
    // was typed.
    if (keystoreFile == null || keystoreFile.length() == 0)
    {
      return Status.OK_STATUS;
    }

    File file = new File(keystoreFile);

    if (!file.exists())
    {
      return createErrorStatus(ContainerMessages.KeystoreSettingsError_DoesNotExist);
    }
    else if (file.isDirectory())
    {
      return createErrorStatus(ContainerMessages.KeystoreSettingsError_IsDirectory);
    }

    try
    {
      // The type is fixed to JKS. A keystore in another format fails at load time and is reported
      // as invalid.
      KeyStore keyStore = KeyStore.getInstance("JKS");

      char[] password;

      // A null password becomes an empty char array.
      if (keystorePassword == null)
      {
        password = new char[] {};
      }
      else
      {
        password = keystorePassword.toCharArray();
      }

      // Try-with-resources closes the stream even when load throws. For JKS, a wrong password
      // usually shows up as an exception here.
      try (FileInputStream input = new FileInputStream(file))
      {
        keyStore.load(input, password);
      }
      // Reads the aliases once more after a successful load; the result is discarded.
      keyStore.aliases();
    }
    catch (Exception e)
    {
      String message = ContainerMessages.KeystoreSettingsError_Invalid;
      // Any exception from the steps above ends up here, with its message appended to the generic
      // invalid-keystore text.
      return createErrorStatus(message + e.getMessage());
    }

    return Status.OK_STATUS;
  }
}
