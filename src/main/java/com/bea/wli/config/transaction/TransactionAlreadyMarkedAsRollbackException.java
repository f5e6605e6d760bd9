package com.bea.wli.config.transaction;

/**
 * A change was attempted in a task whose transaction will be rolled back, because a part of it
 * failed earlier.
 */
public class TransactionAlreadyMarkedAsRollbackException extends TransactionException {

  private static final long serialVersionUID = 1L;

  public TransactionAlreadyMarkedAsRollbackException(String message, Throwable cause) {
    super(message, cause);
  }
}
