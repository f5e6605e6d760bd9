package com.bea.alsb.core.variables.exceptions;

/**
 * The parent class to be used for problems associated with variable
 * declarations.
 */
public class VariableException extends Exception {

  public VariableException(String message) {
    super(message);
  }
  
  /**
   * Keeps the underlying cause when wrapping a lower-level failure.
   */
  public VariableException(String message, Throwable cause) {
    super(message, cause);
  }
  
}
