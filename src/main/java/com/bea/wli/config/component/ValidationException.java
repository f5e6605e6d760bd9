/*
 * Checked exception made from a message, a cause or both; the two-argument form keeps both in the
 * stack trace.
 */
package com.bea.wli.config.component;

public class ValidationException extends Exception {

  private static final long serialVersionUID = 1L;

  public ValidationException(String message) {
    super(message);
  }

  public ValidationException(Throwable cause) {
    super(cause);
  }

  public ValidationException(String message, Throwable cause) {
    super(message, cause);
  }
}
