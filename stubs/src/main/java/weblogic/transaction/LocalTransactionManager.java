// Stand-in for the application server's transaction manager implementation (weblogic.transaction):
// transactions associated with threads, in memory.
package weblogic.transaction;

import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.Status;
import javax.transaction.SystemException;

/**
 * Keeps each thread's current transaction and requested timeout in thread-locals, in memory only.
 * The server's real manager differs: it logs transactions so they can be recovered, and it can
 * coordinate them across servers.
 */
final class LocalTransactionManager implements ClientTransactionManager {
    private static final int DEFAULT_TIMEOUT_SECONDS = 30;

    private final ThreadLocal<LocalTransaction> current = new ThreadLocal<LocalTransaction>();
    private final ThreadLocal<Integer> timeout = new ThreadLocal<Integer>();

    LocalTransaction current() {
        return current.get();
    }

    private LocalTransaction required() {
        LocalTransaction tx = current.get();
        if (tx == null) {
            throw new IllegalStateException("No transaction is associated with the thread");
        }
        return tx;
    }

    public void begin() throws NotSupportedException, SystemException {
        if (current.get() != null) {
            throw new NotSupportedException("The thread already has a transaction: " + current.get());
        }
        Integer t = timeout.get();
        current.set(new LocalTransaction(t == null ? DEFAULT_TIMEOUT_SECONDS : t));
    }

    public void commit() throws javax.transaction.RollbackException, javax.transaction.HeuristicMixedException,
            javax.transaction.HeuristicRollbackException, SystemException {
        LocalTransaction tx = required();
        try {
            tx.commit();
        } finally {
            current.remove();
        }
    }

    public void rollback() throws SystemException {
        LocalTransaction tx = required();
        try {
            tx.rollback();
        } finally {
            current.remove();
        }
    }

    public void setRollbackOnly() throws SystemException {
        required().setRollbackOnly();
    }

    public int getStatus() throws SystemException {
        LocalTransaction tx = current.get();
        return tx == null ? Status.STATUS_NO_TRANSACTION : tx.getStatus();
    }

    public javax.transaction.Transaction getTransaction() {
        return current.get();
    }

    /** Seconds before a transaction begun later on this thread is marked for rollback; 0: the default. */
    public void setTransactionTimeout(int seconds) throws SystemException {
        if (seconds < 0) {
            throw new SystemException("Negative transaction timeout " + seconds);
        }
        if (seconds == 0) {
            timeout.remove();
        } else {
            timeout.set(seconds);
        }
    }

    public javax.transaction.Transaction suspend() {
        LocalTransaction tx = current.get();
        current.remove();
        return tx;
    }

    public void resume(javax.transaction.Transaction tx) throws InvalidTransactionException {
        if (current.get() != null) {
            throw new IllegalStateException("The thread already has a transaction: " + current.get());
        }
        if (!(tx instanceof LocalTransaction) || !((LocalTransaction) tx).isAlive()) {
            throw new InvalidTransactionException("Not an active transaction: " + tx);
        }
        current.set((LocalTransaction) tx);
    }

    public void forceResume(javax.transaction.Transaction tx) {
        if (tx == null) {
            current.remove();
            return;
        }
        if (!(tx instanceof LocalTransaction)) {
            throw new IllegalArgumentException("Not a transaction of this manager: " + tx);
        }
        current.set((LocalTransaction) tx);
    }
}
