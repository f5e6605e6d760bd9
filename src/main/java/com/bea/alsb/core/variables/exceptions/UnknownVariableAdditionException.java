package com.bea.alsb.core.variables.exceptions;

/**
 * An exception that should be thrown when an unknown variable tries to be
 * created.
 */
public class UnknownVariableAdditionException extends VariableAdditionException {

  /**
   * Carries only the fixed bundle message, with no detail about the variable.
   */
  public UnknownVariableAdditionException() {
    super(VariableExceptionMessages.UnknownVariableAdditionExceptionMessage);
  }

}
