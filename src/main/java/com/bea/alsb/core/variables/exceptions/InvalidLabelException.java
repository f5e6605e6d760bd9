package com.bea.alsb.core.variables.exceptions;

import java.text.MessageFormat;

/**
 * The thrown when a non-null label is filled incorrectly based on an
 * {@link IVariableContext} implementation. For instance, a label 'asdf' might
 * be valid for 1 implementation, but be invalid in another implementation.
 */
public class InvalidLabelException extends VariableException {

  private String invalidLabel;

  /**
   * Takes a ready-made message, so subclasses supply their own bundle text and still keep the
   * label.
   */
  public InvalidLabelException(String message, String invalidLabel) {
    super(message);
    this.invalidLabel = invalidLabel;
  }

  /**
   * Fills the label into the generic invalid-label message as its first argument.
   */
  public InvalidLabelException(String invalidLabel) {
    this(MessageFormat.format(VariableExceptionMessages.InvalidLabelExceptionMessage, invalidLabel), invalidLabel);
  }

  /**
   * Gets the invalid label
   * 
   * @return
   */
  public String getInvalidLabel() {
    return this.invalidLabel;
  }

}
