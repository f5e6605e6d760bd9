/*
 * Checked exception built from a message, a cause or both, so callers must catch or declare it.
 */
package com.bea.wli.config.component;

public class DeleteException extends Exception {

  private static final long serialVersionUID = 1L;

  public DeleteException(String message) {
    super(message);
  }

  public DeleteException(Throwable cause) {
    super(cause);
  }

  public DeleteException(String message, Throwable cause) {
    super(message, cause);
  }
}
