/*
 * Declares the diagnostic codes that flow extension validation can report, each made by one
 * factory under the group name "FLOW_EXTENSIONS", the same group the extensions formatter is built
 * with. The factory field must stay above the constants, because static fields initialize in text
 * order and the constants call it during class initialization. The private constructor leaves the
 * constants as the only use of the class. The formatter turns a code into a message key from
 * "VALIDATION_", getCode() and an optional subcode, so each code needs a matching entry in the
 * extensions localizer bundle.
 */
package com.bea.alsb.flow.extensions;

import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.diagnostic.DiagnosticCodeFactory;

/**
 * Diagnostic Codes for the Flow Extension framework
 */
public class DiagnosticCodes {

  // -- constants

  private static final DiagnosticCodeFactory factory =
      new DiagnosticCodeFactory("FLOW_EXTENSIONS");

  // -- constructor

  private DiagnosticCodes() { }

  // -- exception
  public static final DiagnosticCode EXCEPTION =
      factory.newInstance("EXCEPTION");

  // -- delegate
  public static final DiagnosticCode DATA_EXPR_MISSING =
      factory.newInstance("DATA_EXPR_MISSING");
  /**
   * Shares the factory with every constant below, so all of them carry the same group name.
   */
  public static final DiagnosticCode DATA_EXPR_MULTI_DEFINITION =
      factory.newInstance("DATA_EXPR_MULTI_DEFINITION");

  // -- xpath
  public static final DiagnosticCode XPATH_EXPR_MISSING =
      factory.newInstance("XPATH_EXPR_MISSING");
  /**
   * Created at class initialization like the rest; adding a code only needs a new constant here
   * and a matching message key.
   */
  public static final DiagnosticCode OUTPUT_VAR_NOT_SET =
      factory.newInstance("OUTPUT_VAR_NOT_SET");

  // -- var
  public static final DiagnosticCode VAR_MISSING =
      factory.newInstance("VAR_MISSING");
  /**
   * The VAR_ codes are independent constants; a validator picks whichever applies and none refers
   * to another.
   */
  public static final DiagnosticCode VAR_MISSING_PART =
      factory.newInstance("VAR_MISSING_PART");
  public static final DiagnosticCode VAR_MISSING_PART_NAME =
      factory.newInstance("VAR_MISSING_PART_NAME");
  public static final DiagnosticCode VAR_INVALID_USE_PART =
      factory.newInstance("VAR_INVALID_USE_PART");

  // -- delete
  public static final DiagnosticCode DELETE_DOT_XPATH =
      factory.newInstance("DELETE_DOT_XPATH");

  // -- insert
  public static final DiagnosticCode INSERT_INVALID_WHERE_VALUE =
      factory.newInstance("INSERT_INVALID_WHERE_VALUE");
  public static final DiagnosticCode INSERT_INVALID_WHERE_USAGE =
      factory.newInstance("INSERT_INVALID_WHERE_USAGE");

  // -- java

  public static final DiagnosticCode JAVA_JAR_REF_NOT_SET =
      factory.newInstance("JAVA_JAR_REF_NOT_SET");
  /**
   * Every JAVA_ code comes from the same factory call pattern, with the id string passed to
   * newInstance.
   */
  public static final DiagnosticCode JAVA_JAR_REF_INVALID =
      factory.newInstance("JAVA_JAR_REF_INVALID");
  public static final DiagnosticCode JAVA_JAR_NOT_FOUND =
      factory.newInstance("JAVA_JAR_NOT_FOUND");

  public static final DiagnosticCode JAVA_CLASS_NOT_SET =
      factory.newInstance("JAVA_CLASS_NOT_SET");
  public static final DiagnosticCode JAVA_CLASS_NOT_FOUND =
      factory.newInstance("JAVA_CLASS_NOT_FOUND");

  /**
   * Method codes sit apart from class and jar codes only by grouping; the factory sees each call
   * separately.
   */
  public static final DiagnosticCode JAVA_METHOD_NOT_SET =
      factory.newInstance("JAVA_METHOD_NOT_SET");
  public static final DiagnosticCode JAVA_METHOD_NOT_FOUND =
      factory.newInstance("JAVA_METHOD_NOT_FOUND");
  public static final DiagnosticCode JAVA_METHOD_NOT_STATIC =
      factory.newInstance("JAVA_METHOD_NOT_STATIC");
  public static final DiagnosticCode JAVA_METHOD_NOT_PUBLIC =
      factory.newInstance("JAVA_METHOD_NOT_PUBLIC");

  /**
   * Each new constant needs a localized message whose key follows the formatter's VALIDATION_
   * pattern.
   */
  public static final DiagnosticCode JAVA_ARG_TYPE_NOT_SUPPORTED =
      factory.newInstance("JAVA_ARG_TYPE_NOT_SUPPORTED");
  public static final DiagnosticCode JAVA_RETURN_TYPE_NOT_SUPPORTED =
      factory.newInstance("JAVA_RETURN_TYPE_NOT_SUPPORTED");
  public static final DiagnosticCode JAVA_INCOMPATIBLE_ARITY =
      factory.newInstance("JAVA_INCOMPATIBLE_ARITY");

  public static final DiagnosticCode JAVA_OUTPUT_VAR_WITH_VOID =
      factory.newInstance("JAVA_OUTPUT_VAR_WITH_VOID");

  /**
   * Last constants built during class initialization; any code added after them follows the same
   * pattern.
   */
  public static final DiagnosticCode JAVA_SVCACCT_REF_INVALID =
      factory.newInstance("JAVA_SVCACCT_REF_INVALID");
  public static final DiagnosticCode JAVA_SVCACCT_NOT_EXIST =
      factory.newInstance("JAVA_SVCACCT_NOT_EXIST");
}
