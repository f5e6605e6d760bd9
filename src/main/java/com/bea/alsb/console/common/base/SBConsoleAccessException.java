/*
 * Unchecked exception for a console action the current user may not perform;
 * SBConsoleRequestProcessor builds one with a localized message and passes it to processException.
 */
package com.bea.alsb.console.common.base;

public class SBConsoleAccessException extends RuntimeException {
  public SBConsoleAccessException() {
  }

  public SBConsoleAccessException(String message) {
    super(message);
  }

  public SBConsoleAccessException(String message, Throwable cause) {
    super(message, cause);
  }

  public SBConsoleAccessException(Throwable cause) {
    super(cause);
  }
}
