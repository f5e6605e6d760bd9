/*
 * Holds the localized strings for these dialogs, loaded through Eclipse NLS. When the class loads,
 * the static initializer fills each public static String field from the properties bundle named by
 * BUNDLE_NAME, matching each field name to a key. Callers read the fields directly, for example
 * the Clear button label and the validator error texts.
 */
package com.bea.alsb.ui.common.dialog;

import org.eclipse.osgi.util.NLS;

public class DialogMessages extends NLS
{  
  /**
   * Base name of the properties bundle; NLS resolves it with the class's loader, and locale
   * variants are looked up on top of it.
   */
  private static final String BUNDLE_NAME = "com.bea.alsb.ui.common.dialog.DialogMessages"; //$NON-NLS-1$
 
  public static String AlsbAbstractSchemaSelectionDialog_multiple_selections_error_message;
  public static String AlsbAbstractSchemaSelectionDialog_invalid_resource_error_message;
  public static String AlsbSchemaSelectionDialog_no_port_binding_error_message;
  public static String AlsbSchemaSelectionDialog_no_type_error_message;
  public static String AlsbSchemaSelectionDialog_no_wsd__xsd_resource_error_message;  
  public static String AlsbSchemaTypeSystemDialog_select_type_or_element_error_message;
  public static String AlsbResourceTreeSelectionDialog_error_message;
  public static String CLEAR;
  public static String CONSUME;
  public static String ResourceSelectionDialog_folders;
  public static String ResourceSelectionDialog_label;
  public static String ResourceSelectionDialog_matching;
  public static String OWSMPolicyPropertiesDialog_defaultValue;
  public static String OWSMPolicyPropertiesDialog_no_connection;
  public static String OWSMPolicyPropertiesDialog_no_default;
  public static String OWSMPolicyPropertiesDialog_override_value;
  public static String OWSMPolicyPropertiesDialog_policy_name;
  public static String OWSMPolicyPropertiesDialog_propertyName;
  public static String OWSMPolicySelectionDialog_search_btn;
  public static String OWSMPolicySelectionDialog_search_label;
  public static String OWSMPolicySelectionDialog_select_owsm_label;
  public static String OWSMPolicySelectionDialog_select_owsm_policy;
  
  public static String OWSMPolicySelectionDialog_category_label;
  public static String OWSMPolicySelectionDialog_column_name;
  public static String OWSMPolicySelectionDialog_column_category;
  public static String OWSMPolicySelectionDialog_column_status;
  public static String OWSMPolicySelectionDialog_column_description;
  
  public static String OWSMPolicySelectionDialog_column_enabled_value;
  public static String OWSMPolicySelectionDialog_column_disabled_value;
  
  public static String OWSMPolicySelectionDialog_filter_all;
  public static String OWSMPolicySelectionDialog_filter_management;
  public static String OWSMPolicySelectionDialog_filter_security;
  
  public static String OWSMPolicySelectionDialog_name_btn;
  public static String OWSMPolicySelectionDialog_view_all_btn;
  
  /**
   * Runs once when the class is first used; each field name must match a key exactly, or NLS fills
   * that field with a missing-message placeholder.
   */
  static
  {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, DialogMessages.class);
  }

  /**
   * Private so no instances are made; all access goes through the static fields.
   */
  private DialogMessages()
  {
  }
}
