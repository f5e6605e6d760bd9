package com.bea.alsb.core.variables.exceptions;

/**
 * The exception to be thrown when the user has filled in an operation name that
 * is ''.
 */
public class EmptyOperationNameException extends InvalidOperationNameException {

  /**
   * Records the empty string as the invalid operation name in every case.
   */
  public EmptyOperationNameException() {
    super(VariableExceptionMessages.EmptyOperationNameExceptionMessage, "");
  }

}
