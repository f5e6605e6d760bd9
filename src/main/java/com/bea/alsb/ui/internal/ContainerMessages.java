/*
 * Holds the externalized strings for container views, dialogs and settings as public static
 * fields. Eclipse NLS fills them in when the class initializes. Each field is matched by exact
 * name to a key in the ContainerMessages properties bundle, and the rest of the plugin then reads
 * the fields as plain strings.
 */
package com.bea.alsb.ui.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Container externalized strings.
 *
 */
public class ContainerMessages
    extends NLS
{
  /**
   * The field name is the properties key. Renaming a field without renaming its key leaves it with
   * NLS's missing-message text. Fields must stay public, static and non-final so NLS can assign
   * them.
   */
  public static String ContainerViewPropertiesActionLabel;
  public static String ContainerViewPropertiesActionToolTip;
  public static String ContainerViewCreateActionLabel;
  public static String ContainerViewCreateActionToolTip;
  public static String ContainerViewDeleteActionLabel;
  public static String ContainerViewDeleteActionToolTip;
  public static String ContainerViewDeleteTitle;
  public static String ContainerViewDeleteQuestion;
  public static String ContainerViewDeleteErrorMessage;
  public static String ContainerViewDeleteErrorMessageLine;
  public static String ContainerDialogTitle;
  public static String ContainerDialogMessage;
  public static String ContainerDialogErrorTitle;
  public static String AdvancedSettingsName;
  /**
   * Numbered keys are bound by their numeric suffix exactly as written; the numbers carry no
   * meaning for NLS.
   */
  public static String KeystoreSettingsComposite_1;
  public static String KeystoreSettingsComposite_2;
  public static String KeystoreSettingsComposite_3;
  public static String KeystoreSettingsComposite_4;
  public static String NameSettingsName;
  public static String NameSettingsLabel;
  public static String PreserveSettingsName;
  public static String PreserveSettingsEnvironment;
  public static String PreserveSettingsSecurity;
  public static String PreserveSettingsCredentials;
  public static String ActivationSettingsName;
  public static String ActivationSettingsActivate;
  public static String ActivationSettingsDescription;
  public static String ActivationSettingsSessionName;
  public static String ActivationSettingsDiscardSession;
  public static String ActivationSettingsError_EmptySession;
  public static String ActivationSettingsError_InvalidSession;
  public static String ActivationSettingsError_EmptyDescription;
  public static String CustomizationSettingsName;
  /**
   * The properties key must match this field name character for character, or the field gets the
   * missing-message text.
   */
  public static String CustomizationSettingsError_DoesNotExisit;
  public static String CustomizationSettingsError_IsDirectory;
  public static String CustomizationSettingsError_Invalid;
  public static String KeystoreSettingsName;
  public static String KeystoreSettingsError_DoesNotExist;
  public static String KeystoreSettingsError_IsDirectory;
  public static String KeystoreSettingsError_Invalid;
  public static String KeystoreSettingsPassword;
  public static String ServerSettingsName;
  public static String ServerSettingsNoServerText;
  public static String ContainerDialogBrowse;
  public static String ContainerCreateDialogTitle;
  public static String ContainerCreateDialogDefaultName;
  public static String ContainerCreateDialogInitialName;
  public static String ContainerCreateDefaultSessionName;
  public static String ContainerCreateDefaultDescription;
  public static String ContainerGroupContainerLabel;
  public static String ContainerNewContainerLabel;
  public static String ContainerSelectorDefault;
  public static String ContainerEditDialogTitle;
  public static String ContainerExistsError;
  public static String ContainerInvalidNameErrorMessage;
  public static String ContainerErrorTitle;
  public static String ContainerNotSelectedMessage;
  public static String ContainerSelectLabel;

  
  
  

  /**
   * The base name resolves to a ContainerMessages properties file in this package, and NLS picks
   * locale-specific variants by its suffix rules.
   */
  private static final String BUNDLE_NAME =
      "com.bea.alsb.ui.internal.ContainerMessages"; //$NON-NLS-1$

  static {
    // Runs once at class initialization, before any field is read, assigning every matching field
    // from the bundle.
    NLS.initializeMessages(BUNDLE_NAME, ContainerMessages.class);
  }
}
