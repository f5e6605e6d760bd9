// Stand-in for the application server's transaction manager (weblogic.transaction): a JTA
// transaction manager that can also force a transaction back onto the thread.
package weblogic.transaction;

import javax.transaction.TransactionManager;

public interface ClientTransactionManager extends TransactionManager {
    /**
     * Associates the transaction with the thread even where {@link #resume} refuses it: the thread
     * already has a transaction (which is replaced) or the transaction is no longer active.
     * @throws IllegalArgumentException if the transaction is not one of this manager's
     */
    void forceResume(javax.transaction.Transaction tx);
}
