/*
 * Holds the localized strings of the repositories package. At class initialization, the NLS base
 * class fills each public static String field from the entry in the messages bundle whose key
 * equals the field's name. format then fills the numbered placeholders of one of these strings.
 */
package com.bea.alsb.core.internal.repositories;

import java.text.MessageFormat;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
  private static final String BUNDLE_NAME = "com.bea.alsb.core.internal.repositories.messages";//$NON-NLS-1$
  
  public static String ServerConfigReposStart_Status;
  public static String ServerConfigReposCheckingServer_Status;
  public static String ServerConfigReposApplyingCustom_Status;
  public static String ServerConfigReposCheckingConflicts_Status;
  public static String ServerConfigReposSession_Status;
  
  public static String WorkspaceConfigReposStart_Status;
  public static String WorkspaceConfigReposCheckingResources_Status;
  public static String WorkspaceConfigReposUpdatingResources_Status;
  public static String WorkspaceConfigReposCleanupResources_Status;
  
  public static String UrlReposStart_Status;
  public static String UrlReposPreparingResources_Status;
  public static String UrlReposImportingResources_Status;
  public static String UrlReposValidatingResources_Status;
  
  public static String ZipReposStart_Status;
  public static String ZipReposPreparingResources_Status;
  public static String ZipReposImportingResources_Status;
  public static String ZipReposValidatingResources_Status;
  
  public static String AbstractConfigReposPlan_Status;
  public static String AbstractConfigReposUpload_Status;
  public static String AbstractConfigReposUpdate_Status;
  
  public static String ConfigFactory_create_error;
  public static String ConfigFactory_project_not_in_container;
  public static String ConfigFactory_resource_not_in_container;
  
  public static String ServerRepository_session_create_error;
  public static String ServerRepository_invalid_resource;
  
  public static String WorkspaceRepository_project_not_in_container;
  public static String WorkspaceRepository_project_create_error;
  
  /**
   * Strings that ConfigExportApplication uses for its console output, its usage text and the
   * messages of the CoreExceptions it throws.
   */
  public static String ConfigExportApplication_usage_message;
  public static String ConfigExportApplication_weblogichome_error;
  public static String ConfigExportApplication_container_message;
  public static String ConfigExportApplication_container_error;
  public static String ConfigExportApplication_configjar_message;
  public static String ConfigExportApplication_synchronization_message;
  public static String ConfigExportApplication_synchronization_error;
  public static String ConfigExportApplication_empty_workspace_message;
  public static String ConfigExportApplication_export_message;
  public static String ConfigExportApplication_export_error;
  public static String ConfigExportApplication_exportcomplete_message;
  public static String ConfigExportApplication_project_import_error_message;
  public static String ConfigExportApplication_project_import_message;
  public static String ConfigExportApplication_project_open_error_message;
  public static String ConfigExportApplication_project_not_found;
  
  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }
  
  /**
   * Passes the strings to MessageFormat as separate arguments, so {0} takes the first and {1} the
   * second. For a pattern such as "Exporting {0}" with "sbconfig.jar", the result is "Exporting
   * sbconfig.jar". MessageFormat also treats single quotes in a pattern as quoting characters.
   */
  public static String format(String pattern, String... args) {
    return MessageFormat.format(pattern, (Object[])args);
}
}
