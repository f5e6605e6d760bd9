/*
 * Checked exception made from a message, an underlying cause or both; any method throwing it must
 * declare it.
 */
package com.bea.wli.config.component;

public class UpdateException extends Exception {

  private static final long serialVersionUID = 1L;

  public UpdateException(String message) {
    super(message);
  }

  public UpdateException(Throwable cause) {
    super(cause);
  }

  public UpdateException(String message, Throwable cause) {
    super(message, cause);
  }
}
