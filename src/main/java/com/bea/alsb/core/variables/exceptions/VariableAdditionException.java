package com.bea.alsb.core.variables.exceptions;

/**
 * Occurs when there is a problem declaring a variable.
 */
public class VariableAdditionException extends VariableException {

  /**
   * There is only a message constructor, so no cause can be attached here.
   */
  public VariableAdditionException(String message) {
    super(message);
  }
  
}
