/*
 * Wraps another outbound delegate so that a send joins the caller's JTA transaction when the
 * endpoint is transactional. send sets the quality of service, resumes the transaction on the
 * current thread, and passes on a listener that suspends it again when a response or error
 * arrives. One-way sends and failed sends suspend it right after the call. With no transaction, or
 * a non-transactional endpoint, the send goes through at best effort with the caller's listener
 * unchanged.
 */
package com.bea.alsb.flow.messaging.dispatcher.servicebus;

import com.bea.alsb.flow.messages.KernelLogLogger;
import com.bea.alsb.flow.transaction.JTATransaction;
import com.bea.alsb.platform.TransactionService;
import com.bea.bpel.messaging.DispatchException;
import com.bea.wli.sb.transports.OutboundTransportMessageContext;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;

import javax.transaction.Transaction;

import org.apache.xmlbeans.XmlObject;

public class TransactionalDispatcherDelegate implements OutboundDispatcherDelegate {

  private static final TransactionService TX_SERVICE = TransactionService.get();

  private final OutboundDispatcherDelegate delegate;

  public TransactionalDispatcherDelegate(OutboundDispatcherDelegate delegate) {
    assert delegate != null;

    this.delegate = delegate;
  }

  public void send(RequestMetaData requestMetaData,
                   XmlObject message,
                   TransportSendListener listener,
                   TransportOptions options,
                   DispatchContext context)
    throws TransportException, DispatchException {

    // Best effort when the context has no transaction or the endpoint is not transactional,
    // otherwise exactly once; TransportDispatcherDelegate derives its IS_TRANSACTIONAL opaque
    // entry from this choice.
    if (!isPropagateTransaction(context)) {
      options.setQoS(TransportOptions.QoSEnum.BEST_EFFORT);
      delegate.send(requestMetaData, message, listener, options, context);
      return;
    } else {
      options.setQoS(TransportOptions.QoSEnum.EXACTLY_ONCE);
    }

    Transaction transaction = JTATransaction.unwrap(context.getTransaction());
    assert transaction != null;

    // Associates the transaction with the current thread for the duration of the delegated send.
    resumeTx(transaction);

    try {
      // the wrapping listener suspends the transaction once a response or error arrives
      TransportSendListener suspendListener = new SuspendTransactionListener(listener);
      delegate.send(requestMetaData, message, suspendListener, options, context);

      // For one-way sends the transaction is suspended at once. Request-response sends leave it on
      // the thread until the wrapping listener's onReceiveResponse or onError runs.
      if (context.isOneWay()) {
        suspendTx();
      }
    } catch (RuntimeException ex) {
      // Every failure path detaches the transaction from the thread and then rethrows the original
      // exception unchanged.
      suspendTx();
      throw ex;
    } catch (DispatchException ex) {
      suspendTx();
      throw ex;
    } catch (TransportException ex) {
      suspendTx();
      throw ex;
    } catch (Error e) {
      suspendTx();
      throw e;
    }
  }

  private boolean isPropagateTransaction(DispatchContext context) throws TransportException {
    return context.getTransaction() != null && context.getEndpoint().isTransactional();
  }

  private static void resumeTx(Transaction transaction) throws DispatchException {
    try {
      TX_SERVICE.resume(transaction);
    } catch (Exception e) {
      throw new DispatchException(e.getMessage(), e);
    }
  }

  /**
   * Checks the thread association first, so it does nothing when no transaction is on the thread;
   * any failure is wrapped in a DispatchException.
   */
  private static void suspendTx() throws DispatchException {
    try {
      // only suspend when a transaction is associated with the current thread
      if (TX_SERVICE.getTransactionManager().getTransaction() != null) {
        TX_SERVICE.suspend();
      }
    } catch (Exception e) {
      throw new DispatchException(e.getMessage(), e);
    }
  }

  /**
   * Listener wrapper that suspends the transaction before it forwards each callback to the
   * caller's listener.
   */
  private static class SuspendTransactionListener implements TransportSendListener {

    private final TransportSendListener delegate;

    private SuspendTransactionListener(TransportSendListener delegate) {
      this.delegate = delegate;
    }

    public void onReceiveResponse(OutboundTransportMessageContext ctx) {
      suspendTx();
      delegate.onReceiveResponse(ctx);
    }

    public void onError(OutboundTransportMessageContext ctx, String errorCode, String errorMessage) {
      suspendTx();
      delegate.onError(ctx, errorCode, errorMessage);
    }

    /**
     * Unlike the outer suspendTx, failures here are only logged: the callback methods declare no
     * checked exceptions, and this way the wrapped listener is still called.
     */
    private void suspendTx() {
      try {
        // only suspend when a transaction is associated with the current thread
        if (TX_SERVICE.getTransactionManager().getTransaction() != null) {
          TX_SERVICE.suspend();
        }
      } catch (Exception e) {
        KernelLogLogger.suspendTransactionFailed(e.getMessage());
      }
    }

  }

}
