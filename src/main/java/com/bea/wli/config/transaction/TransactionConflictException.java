package com.bea.wli.config.transaction;

/**
 * A task was refused because its session is being committed or discarded by another caller.
 */
public class TransactionConflictException extends TransactionException {

  private static final long serialVersionUID = 1L;

  public TransactionConflictException(String message) {
    super(message);
  }
}
