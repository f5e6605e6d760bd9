/*
 * Wraps another AssignOperation so that its evaluate runs inside the transaction carried by the
 * evaluation context. Before delegating it resumes that transaction through the platform
 * TransactionService, and it suspends the transaction again afterwards. Every other method passes
 * straight through to the wrapped operation.
 */
package com.bea.alsb.flow.extensions;

import com.bea.alsb.flow.transaction.JTATransaction;
import com.bea.alsb.platform.TransactionService;
import com.bea.bpel.compiler.extensions.AssignOperation;
import com.bea.bpel.compiler.extensions.EvaluationException;
import com.bea.bpel.transaction.Transaction;

import java.util.Set;

/**
 * This class implements the {@link com.bea.bpel.compiler.extensions.AssignOperation} interface and
 * allows to decorate a {@link com.bea.bpel.compiler.extensions.AssignOperation} implementation with
 * transaction propagation.
 */
public class TransactionalDecorator implements AssignOperation {

  // -- constants

  private static final TransactionService TX_SERVICE = TransactionService.get();

  // -- fields

  private final AssignOperation delegate;

  public TransactionalDecorator(final AssignOperation delegate) {
    this.delegate = delegate;
  }

  // -- public methods

  public Object evaluate(final AssignOperation.AssignOperationContext context)
      throws EvaluationException {

    // A null context transaction means nothing is resumed and the delegate runs on the thread's
    // current state.
    final boolean txResumed = resumeTx(context.getTransaction());

    try {
      return delegate.evaluate(context);
    } finally {
      // In the finally block the transaction is suspended even when the delegate throws; an
      // exception from suspendTx then replaces the delegate's exception.
      if (txResumed) {
        suspendTx();
      }
    }
  }

  /**
   * The input and output variables and flags come from the delegate unchanged, so wrapping does
   * not alter how the operation is scheduled.
   */
  public Set<String> getInputVars() {
    return delegate.getInputVars();
  }

  public String getOutputVar() {
    return delegate.getOutputVar();
  }

  public boolean isReadOnly() {
    return delegate.isReadOnly();
  }

  public boolean isInPlaceUpdate() {
    return delegate.isInPlaceUpdate();
  }

  // -- private methods

  private boolean resumeTx(final Transaction transaction)
      throws EvaluationException {

    if (transaction == null) {
      return false;
    }

    // Converts the engine transaction to the JTA form that TransactionService.resume accepts.
    final javax.transaction.Transaction jtaTransaction =
        JTATransaction.unwrap(transaction);

    try {
      TX_SERVICE.resume(jtaTransaction);
    } catch (Exception e) {
      // Any resume failure becomes an EvaluationException, so the delegate never runs and the
      // finally block is never reached.
      throw new EvaluationException(e.getMessage(), e);
    }

    return true;
  }

  private void suspendTx() throws EvaluationException {
    try {
      // Suspend failures are wrapped in the same way, keeping the original as the cause.
      TX_SERVICE.suspend();
    } catch (Exception e) {
      throw new EvaluationException(e.getMessage(), e);
    }
  }
}
