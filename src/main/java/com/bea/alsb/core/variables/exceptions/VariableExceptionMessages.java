/*
 * Supplies the localized message texts that the variable exception classes use as their messages,
 * some as MessageFormat patterns with the offending value as argument.
 */
package com.bea.alsb.core.variables.exceptions;

import org.eclipse.osgi.util.NLS;

public class VariableExceptionMessages extends NLS {

  /**
   * Resource bundle base name that NLS resolves to a properties file next to this class.
   */
  private static final String BUNDLE_NAME = "com.bea.alsb.core.variables.exceptions.VariableExceptionMessages";

  public static String EmptyLabelExceptionMessage;
  public static String EmptyNameExceptionMessage;
  public static String EmptyPathExceptionMessage;
  public static String EmptyOperationNameExceptionMessage;
  public static String InvalidFileTypeExceptionMessage;
  public static String InvalidLabelExceptionMessage;
  public static String InvalidNameExceptionMessage;
  public static String InvalidPathExceptionMessage;
  public static String InvalidOperationNameExceptionMessage;
  public static String LabelExistsExceptionMessage;
  public static String SystemVariableRemovalExceptionMessage;
  public static String UnknownVariableAdditionExceptionMessage;
  public static String VariableNotFoundExceptionMessage;
  static {
    // NLS fills each public static String field from the bundle key of the same name.
    NLS.initializeMessages(BUNDLE_NAME, VariableExceptionMessages.class);
  }
}
