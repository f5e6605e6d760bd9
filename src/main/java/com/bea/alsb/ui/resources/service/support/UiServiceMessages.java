/*
 * Holds the localized UI strings for the service policy screens as public static fields. The
 * static initializer fills them through Eclipse NLS from the bundle named by BUNDLE_NAME. NLS
 * matches each field to the bundle key of the same name, so renaming a field means renaming its
 * key too. Tree nodes in this package read these fields directly as labels and column headings.
 */
package com.bea.alsb.ui.resources.service.support;

import org.eclipse.osgi.util.NLS;

/**
 * Messages bundle for the service UI
 * 
 */
public class UiServiceMessages extends NLS {
  /**
   * NLS looks up this base name as a properties file and tries locale-specific variants before the
   * default one.
   */
  private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.service.support.UiServiceMessages"; //$NON-NLS-1$

  /**
   * A field with no matching key is not left null: NLS fills it with a missing-message placeholder
   * and logs a warning.
   */
  public static String PolicyTreeRootNode_actions_column_text;
  public static String PolicyTreeRootNode_name_column_text;
  public static String PolicyTreeRootNode_operation_column_text;
  public static String PolicyTreeRootNode_policy_column_text;
  public static String PolicyTreeRootNode_type_column_text;
  
  public static String PolicyTreeOperationLevelNode_column_text;
  public static String PolicyTreeOperationTableNode_default_policy;
  public static String PolicyTreeOperationTableNode_default_type;
  public static String PolicyTreeRequestNode_column_text;
  public static String PolicyTreeResponseNode_column_text;
  /**
   * The message bundle supplies this label to PolicyTreeServiceLevelNode.
   */
  public static String PolicyTreeServiceLevelNode_column_text;

  public static String WsdlPolicyTreeRequestNode_column_text;
  public static String WsdlPolicyTreeResponseNode_column_text;
  /**
   * These three fields become the column names of WsdlPolicyTableTreeRootNode, in order:
   * operation, policy, XML.
   */
  public static String WsdlPolicyTreeRootNode_operation_column_text;
  public static String WsdlPolicyTreeRootNode_policy_column_text;
  public static String WsdlPolicyTreeRootNode_xml_column_text;

  public static String WsdlPolicySection_title;
  public static String WsdlPolicySection_description;
  
  public static String CustomPolicySection_title;
  public static String CustomPolicySection_description;
  public static String CustomPolicyTreeNode_error;
  public static String ResourceDialog_Policy_title;

  public static String ResultCache_Dialog_title;
  public static String ResultCache_Dialog_pagetitle;
  public static String ResultCache_Dialog_pagedesc;
  
  public static String CustomPolicyComposite_duplicate_policy_title;
  public static String CustomPolicyComposite_duplicate_policy_msg;
  
  public static String OWSMPolicySection_title;
  public static String OWSMPolicySection_description;
  
  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, UiServiceMessages.class);
  }

  /**
   * The constructor is private, so the class only holds static fields and is never instantiated.
   */
  private UiServiceMessages() {
  }
}
