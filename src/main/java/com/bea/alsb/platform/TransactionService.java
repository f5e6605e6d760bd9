package com.bea.alsb.platform;

import javax.transaction.Status;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.xa.Xid;

/**
 * The platform's transaction service. get() returns the one of the platform that
 * PlatformFactory holds; a platform without transactions throws UnsupportedOperationException.
 */
public abstract class TransactionService {

    public static TransactionService get() {
        return PlatformFactory.get().getTransactionService();
    }

    public abstract TransactionManager getTransactionManager();

    public abstract Xid getXid(Transaction t);

    /** The id of the transaction on the calling thread. */
    public abstract String getTransactionId();

    public abstract Transaction suspend() throws Exception;

    public abstract void resume(Transaction suspendedTx) throws Exception;

    /** The name of a javax.transaction.Status constant. */
    public static String status2String(int status) {
        switch (status) {
        case Status.STATUS_ACTIVE: return "STATUS_ACTIVE";
        case Status.STATUS_MARKED_ROLLBACK: return "STATUS_MARKED_ROLLBACK";
        case Status.STATUS_PREPARED: return "STATUS_PREPARED";
        case Status.STATUS_COMMITTED: return "STATUS_COMMITTED";
        case Status.STATUS_ROLLEDBACK: return "STATUS_ROLLEDBACK";
        case Status.STATUS_UNKNOWN: return "STATUS_UNKNOWN";
        case Status.STATUS_NO_TRANSACTION: return "STATUS_NO_TRANSACTION";
        case Status.STATUS_PREPARING: return "STATUS_PREPARING";
        case Status.STATUS_COMMITTING: return "STATUS_COMMITTING";
        case Status.STATUS_ROLLING_BACK: return "STATUS_ROLLING_BACK";
        default: return "STATUS(" + status + ")";
        }
    }
}
