// Stand-in for the application server's transaction helper (weblogic.transaction): the process's
// transaction manager, an in-memory JTA implementation with two-phase commit over the enlisted
// XA resources, and the identifier of the thread's transaction.
package weblogic.transaction;

public final class TxHelper {
    private static final LocalTransactionManager MANAGER = new LocalTransactionManager();

    private TxHelper() {
    }

    public static ClientTransactionManager getTransactionManager() {
        return MANAGER;
    }

    /** The identifier of the transaction the thread runs in; null when it runs in none. */
    public static String getTransactionId() {
        LocalTransaction tx = MANAGER.current();
        return tx == null ? null : tx.getXid().toString();
    }
}
