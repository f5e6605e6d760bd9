/*
 * Holds the plugin's general externalized strings as public static String fields, assigned by
 * Eclipse NLS from the messages properties bundle when the class initializes. Fields are grouped
 * by name prefix, and each field's name is its lookup key. Callers read the fields directly, for
 * example VOpenActionProvider using VOpenWithMenuItemText as its submenu label. A missing key
 * shows NLS's missing-message text instead of failing.
 */
package com.bea.alsb.ui.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized strings.
 *
 */
public class Messages
    extends NLS
{
  /**
   * Container wizard keys. NLS binds each by this exact field name, so renaming a field means
   * renaming its properties key too.
   */
  public static String NewALSBContainerWizard_title;
  public static String NewALSBContainerWizardPage_title;
  public static String NewALSBContainerWizardPage_message;
  
  /**
   * Project wizard keys, looked up exactly as written, lower-case parts such as
   * initial_project_name included.
   */
  public static String NewALSBProjectWizard_error_dlg_title;
  public static String NewALSBProjectWizard_title;
  public static String NewALSBProjectWizardPage_title;
  public static String NewALSBProjectWizardPage_message;
  public static String NewALSBProjectWizardPage_initial_project_name;
  public static String NewALSBProjectWizardPage_projectNameText;
  public static String NewALSBProjectWizardPage_containerGroupText;
  
  /**
   * Each of the three Repositories_Operation_ suffixes is its own key, so another operation needs
   * both a field here and a properties entry.
   */
  public static String Repositories_Operation_Create;
  public static String Repositories_Operation_Update;
  public static String Repositories_Operation_Delete;
  
  /**
   * Import wizard keys; errorStr1 and errorStr2 are separate entries bound by their numbered
   * suffix as it stands.
   */
  public static String ConfigJarImportWizard_title;
  public static String ConfigJarImportWizard_errorStr1;
  public static String ConfigJarImportWizard_errorStr2;
  public static String ConfigJarImportWizard_importError;

  public static String ConfigJarImportWizard_runtimeError;
  public static String ConfigJarImportWizard_operationInterrupted;
  public static String ConfigJarImportWizard_renameDialogTitle;
  public static String ConfigJarImportWizard_renameDialogMessage;
  public static String ConfigJarImportWizard_renameDialogDefaultText;
  public static String ConfigJarImportWizardPage_title;
  
  /**
   * The Page1 and Page2 parts are only part of each key name; NLS gives them no order or grouping.
   */
  public static String ConfigJarImportWizardPage1_description;
  public static String ConfigJarImportWizardPage1_selectFile;
  public static String ConfigJarImportWizardPage1_selectURL;
  public static String ConfigJarImportWizardPage1_selectContainer;
  public static String ConfigJarImportWizardPage1_selectFile2;
  public static String ConfigJarImportWizardPage1_browse;
  public static String ConfigJarImportWizardPage1_selectionDoesntExist;
  public static String ConfigJarImportWizardPage1_selectionNotAFile;
  public static String ConfigJarImportWizardPage1_configOnly;
  public static String ConfigJarImportWizardPage2_description;
  public static String ConfigJarImportWizardPage2_preserveSettings;
  public static String ConfigJarImportWizardPage2_passphrase;
  public static String ConfigJarImportWizardPage2_resources;
  public static String ConfigJarImportWizardPage2_includeDependencies;
  public static String ConfigJarImportWizardPage2_error_title;
  public static String ConfigJarImportWizardPage2_error_reading_jar;
  public static String ConfigJarImportWizardPage2_error_creating_repository;
  
  /**
   * runtimeError and operationInterrupted sit apart from title and exportError but are bound the
   * same way.
   */
  public static String ConfigJarExportWizard_title;
  public static String ConfigJarExportWizard_exportError;

  public static String ConfigJarExportWizard_runtimeError;
  public static String ConfigJarExportWizard_operationInterrupted;
  
  /**
   * These keys nest by underscore parts, such as resources_level_project under resources_level.
   * NLS sees no structure and matches only the whole field name.
   */
  public static String ConfigJarExportWizardPage1_title;
  public static String ConfigJarExportWizardPage1_description;
  public static String ConfigJarExportWizardPage1_resources_group;
  public static String ConfigJarExportWizardPage1_resources_container;
  public static String ConfigJarExportWizardPage1_resources_level;
  public static String ConfigJarExportWizardPage1_resources_level_project;
  public static String ConfigJarExportWizardPage1_resources_level_resource;
  public static String ConfigJarExportWizardPage1_resources_dependencies;
  public static String ConfigJarExportWizardPage1_target_group;
  public static String ConfigJarExportWizardPage1_target_jar;  
  public static String ConfigJarExportWizardPage1_target_jar_name;
  public static String ConfigJarExportWizardPage1_target_jar_browse;
  public static String ConfigJarExportWizardPage1_target_jar_selectionNotAFile;
  public static String ConfigJarExportWizardPage1_target_jar_selectFile;
  public static String ConfigJarExportWizardPage1_target_server;
  public static String ConfigJarExportWizardPage1_target_server_name;
  public static String ConfigJarExportWizardPage1_target_server_session;
  public static String ConfigJarExportWizardPage1_target_server_session_empty;
  public static String ConfigJarExportWizardPage1_target_server_session_invalid;
  public static String ConfigJarExportWizardPage2_title;
  public static String ConfigJarExportWizardPage2_description;
  public static String ConfigJarExportWizardPage2_resources;
  public static String ConfigJarExportWizardPage2_includeDependencies;
  public static String ConfigJarExportWizardPage2_preserveSettings;
  public static String ConfigJarExportWizardPage2_error_title;
  public static String ConfigJarExportWizardPage2_error_reading_jar;
  public static String ConfigJarExportWizardPage2_error_creating_repository;

  /**
   * Carries no wizard-specific prefix, so one properties entry serves whichever page reads it.
   */
  public static String ImportWizardPage1_selectContainer;

  /**
   * Zip import wizard and page keys, bound like the rest at class load.
   */
  public static String ZipImportWizard_title;
  public static String ZipImportWizardPage1_title;
  public static String ZipImportWizardPage1_description;
  public static String ZipImportWizardPage1_selectFile;
  public static String ZipImportWizardPage1_rsrcType;
  public static String ZipImportWizardPage1_fileExt;
  public static String ZipImportWizardPage2_title;
  public static String ZipImportWizardPage2_description;

  /**
   * URL import keys; each error key, such as badUriSyntax or invalidName, is its own properties
   * entry.
   */
  public static String UrlImportWizard_title;
  public static String UrlImportWizardPage1_title;
  public static String UrlImportWizardPage1_description;
  public static String UrlImportWizardPage1_selectURL;
  public static String UrlImportWizardPage1_resourceName;
  public static String UrlImportWizardPage1_resourceType;
  public static String UrlImportWizardPage1_unableToReadURL;
  public static String UrlImportWizardPage1_badUriSyntax;
  public static String UrlImportWizardPage1_invalidName;
  public static String UrlImportWizardPage1_unableToReadFromURL;
  public static String UrlImportWizardPage1_unableToCreateRepository;
  public static String UrlImportWizardPage2_title;
  public static String UrlImportWizardPage2_description;
  public static String UrlImportWizardPage2_fileName;
  public static String UrlImportWizardPage2_name;
  public static String UrlImportWizardPage2_path;
  public static String UrlImportWizardPage2_rsrcType;
  
  /**
   * Text and tool tip come as separate pairs of entries for expand and for collapse.
   */
  public static String ExpandAllText;
  public static String ExpandAllToolTip;
  public static String CollapseAllText;
  public static String CollapseAllToolTip;

  /**
   * Keys used by the open files action.
   */
  public static String OpenFilesActionText;
  public static String OpenFilesActionToolTip;
  public static String OpenFilesActionErrorTitle;
  /**
   * Label of the Open With submenu that VOpenActionProvider builds in its context menu.
   */
  public static String VOpenWithMenuItemText;

  /**
   * One field per node name, each bound independently, so adding a node name needs a field and a
   * key.
   */
  public static String ResourceSummaryRootName;
  public static String ServicesNodeName;
  public static String InterfacesNodeName;
  public static String TransformationNodeName;
  public static String SecurityNodeName;
  public static String UtilityNodeName;
  public static String ProxiesNodeName;
  public static String BusinessServicesNodeName;
  public static String WsdlsNodeName;
  public static String SchemasNodeName;
  public static String WsPoliciesNodeName;
  public static String JcasNodeName;
  public static String SplitJoinsNodeName;
  public static String XQueriesNodeName;
  public static String XsltsNodeName;
  public static String MflsNodeName;
  public static String ServiceAccountsNodeName;
  public static String KeyProviderNodeName;
  public static String JarsNodeName;
  public static String XmlsNodeName;
  public static String AlertsNodeName;
  /**
   * Bound by this name as it stands, like the other error keys.
   */
  public static String ProjectEndsWithWhitespace_Error;
  
  /**
   * Strings of the rename of a project.
   */
  public static String AlsbProjectRenameAction_title;
  /**
   * The message and exists keys complete the AlsbProjectRenameAction group begun by the title key.
   */
  public static String AlsbProjectRenameAction_message;
  public static String AlsbProjectRenameAction_exists;

  /**
   * Lower-case base name, so NLS looks for messages.properties in this package rather than a file
   * named after the class.
   */
  private static final String BUNDLE_NAME =
      "com.bea.alsb.ui.internal.messages"; //$NON-NLS-1$

  static {
    // Runs once when the class initializes, before any field is read; a field with no matching key
    // receives NLS's missing-message text instead of null.
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }
}
