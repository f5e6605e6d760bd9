/*
 * Holds message strings as public static fields that Eclipse NLS assigns from a properties bundle
 * during class initialization, so callers read plain fields and need no lookup call.
 */
package com.bea.alsb.ui.resources.common;

import org.eclipse.osgi.util.NLS;

/**
 * Fields are filled from the properties bundle when the class loads. Each field name must match a
 * key in that bundle.
 */
public class EditorMessages extends NLS {
  /**
   * Base name of the properties file, resolved on the classpath with locale suffixes tried first;
   * it must point to the bundle's real package path, or no field gets its text.
   */
  private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.common.EditorMessages"; //$NON-NLS-1$

  public static String CONFIGURATION;
  public static String BROWSE;
  public static String REQUIRED_FIELD;

  public static String DESCRIPTION;

  public static String YES;

  public static String NO;

  public static String ADD;
  public static String ADD_COMPATIBLE_POLICIES;
  public static String DELETE;
  public static String UP;
  public static String DOWN;
  
  public static String OPTIONS;
  
  public static String NONE;
  public static String CONSUME;

  /**
   * Prefixed names map to bundle keys exactly as spelled, so renaming a field means renaming its
   * key in every locale file.
   */
  public static String CustomResourceFieldFactory_check_column_text;

  public static String CustomResourceFieldFactory_name_column_text;

  public static String CustomResourceFieldFactory_value_column_text;

  public static String AlsbEditor_Error_NoContainer_title;
  
  public static String AlsbEditor_Error_NoContainer_message;
  
  public static String AlsbEditor_Error_InvalidInput_title;
  
  public static String AlsbEditor_Error_InvalidInput_message;
  
  public static String EditorPage_Save_Error_title;
  public static String EditorPage_Save_Error_message;
  public static String EditorPage_ReadOnlyFile_Encounted_title;
  public static String EditorPage_ReadOnlyFile_Encounted_message;
  public static String EditorPage_UnableToSave_ReadOnlyFile_message;
  
  static {
    // Runs once, at class initialization.
    NLS.initializeMessages(BUNDLE_NAME, EditorMessages.class);
  }
}
