/*
 * Checked exception built from a message, a cause or both; given only a cause, its message is the
 * cause's toString.
 */
package com.bea.wli.config.component;

public class InvalidAttributeValueException extends Exception {

  private static final long serialVersionUID = 1L;

  public InvalidAttributeValueException(String message) {
    super(message);
  }

  public InvalidAttributeValueException(Throwable cause) {
    super(cause);
  }

  public InvalidAttributeValueException(String message, Throwable cause) {
    super(message, cause);
  }
}
