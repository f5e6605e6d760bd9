/*
 * Holds the localized texts for cloning, the references view, the resource selection page,
 * required-field markers and the resource dialog. The static block loads the Messages properties
 * bundle into these public fields by matching each key to a field name when the class is first
 * used. Adding a text therefore needs both a field here and a key of the same name in the bundle.
 */
package com.bea.alsb.ui.resources.common;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
  private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.common.Messages"; //$NON-NLS-1$

  static {
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  public static String CloneAction_error_title;
  public static String CloneAction_error_invalid_source;

  public static String CloneAction_job_title;

  public static String CloneAction_dialog_title;
  public static String CloneAction_dialog_name_label;
  public static String CloneAction_dialog_asproject_label;
  public static String CloneAction_dialog_asfolder_label;

  public static String CloneAction_error_empty_name;
  public static String CloneAction_error_invalid_name;
  public static String CloneAction_error_system_name;
  public static String CloneAction_error_noncontainer_name;
  public static String CloneAction_error_sameproject_name;

  public static String CloneAction_error_empty_location;
  public static String CloneAction_error_invalid_location;

  public static String ReferenceViewReferencesText;
  public static String ReferenceViewReferencedByText;
  public static String ReferenceViewEmptyText;

  /**
   * The title and both error texts are MessageFormat patterns that the selection page fills with
   * the resource type name.
   */
  public static String NewAlsbResourceSelectionWizardPage_title;
  public static String NewAlsbResourceSelectionWizardPage_description;
  public static String NewAlsbResourceSelectionWizardPage_Error_Container_message;
  public static String NewAlsbResourceSelectionWizardPage_Error_Project_message;

  public static String RequiredSymbol;
  public static String RequiredTooltip;
  
  public static String ResourceDialog_title;
}
