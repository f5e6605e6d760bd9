/*
 * Checked exception for a failed create, built from a message, a cause or both;
 * AlreadyExistsException extends it.
 */
package com.bea.wli.config.component;

public class CreateException extends Exception {

  private static final long serialVersionUID = 1L;

  public CreateException(String message) {
    super(message);
  }

  public CreateException(Throwable cause) {
    super(cause);
  }

  public CreateException(String message, Throwable cause) {
    super(message, cause);
  }
}
