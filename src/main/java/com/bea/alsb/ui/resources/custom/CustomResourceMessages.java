/*
 * Loads the localized texts for the custom resource wizard and editor pages into static string
 * fields, using Eclipse NLS.
 */
package com.bea.alsb.ui.resources.custom;

import org.eclipse.osgi.util.NLS;

public class CustomResourceMessages extends NLS {
  /**
   * Base name of the properties bundle that NLS reads.
   */
  private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.custom.CustomResourceMessages"; //$NON-NLS-1$

  /**
   * NLS fills each public static field with the bundle value whose key equals the field name.
   */
  public static String NewCustomResourceWizard_resource_type_name;
  public static String NewCustomResourceWizard_Error_Creation_title;
  public static String NewCustomResourceWizard_Error_Creation_message;
  public static String NewCustomResourceWizard_windowTitle;
  public static String CustomResourcePage_description;
  public static String CustomResourceEditorPage_sectionTitle;
  public static String CustomResourceEditorPage_tabTitle;
  public static String CustomResourceSpecificEditorPage_sectionTitle;
  public static String CustomResourceSpecificEditorPage_tabTitle;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, CustomResourceMessages.class);
  }

}
