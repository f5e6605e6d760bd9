package com.bea.wli.config.transaction;

/**
 * A task could not run or complete as one transaction.
 */
public class TransactionException extends Exception {

  private static final long serialVersionUID = 1L;

  public TransactionException(String message) {
    super(message);
  }

  public TransactionException(String message, Throwable cause) {
    super(message, cause);
  }
}
