package com.bea.alsb.core.variables.exceptions;

import java.text.MessageFormat;

/**
 * The thrown when a non-null path is filled incorrectly based on an
 * {@link IVariableContext} implementation. For instance, a path '@name2x' might
 * be valid for 1 implementation, but be invalid in another implementation.
 */
public class InvalidPathException extends VariableException {

  private String invalidPath;

  /**
   * Takes a ready-made message, so subclasses supply their own bundle text and still keep the
   * path.
   */
  public InvalidPathException(String message, String invalidPath) {
    super(message);
    this.invalidPath = invalidPath;
  }

  /**
   * Fills the path into the generic invalid-path message as its first argument.
   */
  public InvalidPathException(String invalidPath) {
    this(MessageFormat.format(VariableExceptionMessages.InvalidPathExceptionMessage, invalidPath), invalidPath);
  }

  /**
   * Gets the invalid path
   * 
   * @return
   */
  public String getInvalidPath() {
    return this.invalidPath;
  }

}
