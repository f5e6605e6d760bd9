package com.bea.alsb.core.variables.exceptions;

/**
 * The default label exception for when a non-null label is filled incorrectly.
 * This occurs when whitespace is all that's given, or even if a name is given
 * '' (empty string).
 */
public class EmptyLabelException extends InvalidLabelException {

  /**
   * Records the empty string as the invalid label, whatever text was actually rejected.
   */
  public EmptyLabelException() {
    super(VariableExceptionMessages.EmptyLabelExceptionMessage, "");
  }

}
