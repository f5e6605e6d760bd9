// Stand-in for the application server's transaction (weblogic.transaction): a JTA transaction
// that tells its global identifier.
package weblogic.transaction;

import javax.transaction.xa.Xid;

public interface Transaction extends javax.transaction.Transaction {
    /** The global identifier of the transaction (format, global id, empty branch qualifier). */
    Xid getXid();
}
