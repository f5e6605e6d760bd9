package com.bea.alsb.core.variables.exceptions;

import java.text.MessageFormat;

/**
 * The thrown when a non-null operation name is filled incorrectly based on an
 * {@link IVariableContext} implementation. For instance, a operation name
 * 'asdf' might be valid for 1 implementation, but be invalid in another
 * implementation.
 */
public class InvalidOperationNameException extends VariableException {

  private String invalidOperationName;

  /**
   * Takes a ready-made message, so subclasses such as the empty-name case supply their own text
   * and keep the name.
   */
  public InvalidOperationNameException(String message, String invalidOperationName) {
    super(message);
    this.invalidOperationName = invalidOperationName;
  }

  /**
   * Fills the operation name into the generic invalid-operation-name message as its first
   * argument.
   */
  public InvalidOperationNameException(String invalidOperationName) {
    this(MessageFormat.format(VariableExceptionMessages.InvalidOperationNameExceptionMessage, invalidOperationName),
        invalidOperationName);
  }

  /**
   * Gets the invalid name
   * 
   * @return
   */
  public String getInvalidOperationName() {
    return this.invalidOperationName;
  }

}
