package com.bea.alsb.core.variables.exceptions;

/**
 * The default path exception for when a non-null path is filled incorrectly.
 * This occurs when whitespace is all that's given, or even if a name is given
 * '' (empty string).
 */
public class EmptyPathException extends InvalidPathException {

  /**
   * Records the empty string as the invalid path, even for input that is only whitespace.
   */
  public EmptyPathException() {
    super(VariableExceptionMessages.EmptyPathExceptionMessage, "");
  }

}
