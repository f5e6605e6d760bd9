// Stand-in for the application server's transaction implementation (weblogic.transaction): one
// global transaction over the XA resources enlisted in it, committed in one phase when a single
// resource manager takes part and in two phases otherwise.
package weblogic.transaction;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * Tracks one global transaction with a random 16-byte global id, one branch per distinct resource
 * manager (matched with `isSameRM`, qualifiers numbered from 1), and a status that `getStatus`
 * turns to marked-rollback once the timeout deadline passes. Enlisting starts, joins or resumes a
 * resource on its branch. Delisting ends it, and `TMFAIL` or an end error marks the transaction
 * for rollback. `commit` runs the `beforeCompletion` callbacks, ends each resource still
 * associated, and then either rolls back if marked, commits in one phase when there is a single
 * branch, or prepares every branch and commits those that voted `XA_OK`. `rollback` ends and rolls
 * back every branch. Both report the final status to each synchronization through
 * `afterCompletion`, ignoring their runtime exceptions.
 */
final class LocalTransaction implements Transaction {
    private static final int FORMAT_ID = 0x574c5354;

    /** A branch of the transaction on one resource manager; a resource joins the branch of its manager. */
    private static final class Branch {
        final XAResource rm;
        final Xid xid;
        /** Whether the resource is associated with the branch (started and not ended). */
        boolean active;
        /** Whether the resource was ended with TMSUSPEND. */
        boolean suspended;

        Branch(XAResource rm, Xid xid) {
            this.rm = rm;
            this.xid = xid;
        }
    }

    private final XidImpl xid;
    private final long deadline;
    private final Map<XAResource, Branch> resources = new LinkedHashMap<XAResource, Branch>();
    private final List<Branch> branches = new ArrayList<Branch>();
    private final List<Synchronization> syncs = new ArrayList<Synchronization>();
    private int status = Status.STATUS_ACTIVE;

    LocalTransaction(int timeoutSeconds) {
        UUID u = UUID.randomUUID();
        byte[] gtrid = ByteBuffer.allocate(16).putLong(u.getMostSignificantBits()).putLong(u.getLeastSignificantBits()).array();
        this.xid = new XidImpl(gtrid, new byte[0]);
        this.deadline = System.currentTimeMillis() + timeoutSeconds * 1000L;
    }

    public Xid getXid() {
        return xid;
    }

    synchronized boolean isAlive() {
        return status == Status.STATUS_ACTIVE || status == Status.STATUS_MARKED_ROLLBACK;
    }

    public synchronized int getStatus() {
        if (status == Status.STATUS_ACTIVE && System.currentTimeMillis() > deadline) {
            status = Status.STATUS_MARKED_ROLLBACK;
        }
        return status;
    }

    public synchronized void setRollbackOnly() {
        if (!isAlive()) {
            throw new IllegalStateException("The transaction is completing or completed: " + this);
        }
        status = Status.STATUS_MARKED_ROLLBACK;
    }

    public synchronized boolean enlistResource(XAResource res) throws RollbackException, SystemException {
        if (getStatus() == Status.STATUS_MARKED_ROLLBACK) {
            throw new RollbackException("The transaction is marked for rollback: " + this);
        }
        if (status != Status.STATUS_ACTIVE) {
            throw new IllegalStateException("The transaction is not active: " + this);
        }
        try {
            Branch b = resources.get(res);
            if (b != null) {
                if (b.active) {
                    return false;
                }
                res.start(b.xid, b.suspended ? XAResource.TMRESUME : XAResource.TMJOIN);
            } else {
                for (Branch other : branches) {
                    if (other.rm.isSameRM(res)) {
                        b = new Branch(other.rm, other.xid);
                        res.start(b.xid, XAResource.TMJOIN);
                        break;
                    }
                }
                if (b == null) {
                    byte[] bqual = ByteBuffer.allocate(4).putInt(branches.size() + 1).array();
                    b = new Branch(res, new XidImpl(xid.getGlobalTransactionId(), bqual));
                    res.start(b.xid, XAResource.TMNOFLAGS);
                    branches.add(b);
                }
                resources.put(res, b);
            }
            b.active = true;
            b.suspended = false;
            return true;
        } catch (XAException e) {
            throw systemException("Cannot enlist " + res, e);
        }
    }

    public synchronized boolean delistResource(XAResource res, int flag) throws SystemException {
        Branch b = resources.get(res);
        if (b == null || !b.active) {
            return false;
        }
        try {
            res.end(b.xid, flag);
        } catch (XAException e) {
            status = Status.STATUS_MARKED_ROLLBACK;
            throw systemException("Cannot delist " + res, e);
        }
        b.active = false;
        b.suspended = flag == XAResource.TMSUSPEND;
        if (flag == XAResource.TMFAIL) {
            status = Status.STATUS_MARKED_ROLLBACK;
        }
        return true;
    }

    public synchronized void registerSynchronization(Synchronization sync) throws RollbackException {
        if (getStatus() == Status.STATUS_MARKED_ROLLBACK) {
            throw new RollbackException("The transaction is marked for rollback: " + this);
        }
        if (status != Status.STATUS_ACTIVE) {
            throw new IllegalStateException("The transaction is not active: " + this);
        }
        syncs.add(sync);
    }

    public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException {
        synchronized (this) {
            if (!isAlive()) {
                throw new IllegalStateException("The transaction is completing or completed: " + this);
            }
        }
        if (getStatus() == Status.STATUS_ACTIVE) {
            for (Synchronization s : new ArrayList<Synchronization>(syncs)) {
                try {
                    s.beforeCompletion();
                } catch (RuntimeException e) {
                    synchronized (this) {
                        status = Status.STATUS_MARKED_ROLLBACK;
                    }
                    break;
                }
            }
        }
        synchronized (this) {
            endAll();
            if (getStatus() == Status.STATUS_MARKED_ROLLBACK) {
                rollbackBranches();
                status = Status.STATUS_ROLLEDBACK;
                afterCompletion();
                throw new RollbackException("The transaction was marked for rollback and is rolled back: " + this);
            }
            try {
                if (branches.size() == 1) {
                    commitOnePhase(branches.get(0));
                } else {
                    commitTwoPhase();
                }
            } finally {
                afterCompletion();
            }
        }
    }

    private void commitOnePhase(Branch b) throws RollbackException, HeuristicMixedException, SystemException {
        status = Status.STATUS_COMMITTING;
        try {
            b.rm.commit(b.xid, true);
            status = Status.STATUS_COMMITTED;
        } catch (XAException e) {
            if (e.errorCode >= XAException.XA_RBBASE && e.errorCode <= XAException.XA_RBEND) {
                status = Status.STATUS_ROLLEDBACK;
                throw (RollbackException) new RollbackException("The resource rolled back: " + this).initCause(e);
            }
            status = Status.STATUS_UNKNOWN;
            if (e.errorCode == XAException.XA_HEURMIX || e.errorCode == XAException.XA_HEURHAZ) {
                throw (HeuristicMixedException) new HeuristicMixedException(String.valueOf(this)).initCause(e);
            }
            throw systemException("Commit failed", e);
        }
    }

    private void commitTwoPhase() throws RollbackException, HeuristicMixedException, SystemException {
        status = Status.STATUS_PREPARING;
        List<Branch> toCommit = new ArrayList<Branch>();
        for (Branch b : branches) {
            try {
                if (b.rm.prepare(b.xid) == XAResource.XA_OK) {
                    toCommit.add(b);
                }
            } catch (XAException e) {
                status = Status.STATUS_ROLLING_BACK;
                rollbackBranches();
                status = Status.STATUS_ROLLEDBACK;
                throw (RollbackException) new RollbackException("Prepare failed on " + b.rm + ": " + this).initCause(e);
            }
        }
        status = Status.STATUS_PREPARED;
        status = Status.STATUS_COMMITTING;
        XAException failure = null;
        int committed = 0;
        for (Branch b : toCommit) {
            try {
                b.rm.commit(b.xid, false);
                committed++;
            } catch (XAException e) {
                failure = e;
            }
        }
        if (failure == null) {
            status = Status.STATUS_COMMITTED;
            return;
        }
        status = Status.STATUS_UNKNOWN;
        if (committed > 0) {
            throw (HeuristicMixedException) new HeuristicMixedException(String.valueOf(this)).initCause(failure);
        }
        throw systemException("Commit failed", failure);
    }

    public void rollback() throws SystemException {
        synchronized (this) {
            if (!isAlive()) {
                throw new IllegalStateException("The transaction is completing or completed: " + this);
            }
            status = Status.STATUS_ROLLING_BACK;
            endAll();
            rollbackBranches();
            status = Status.STATUS_ROLLEDBACK;
            afterCompletion();
        }
    }

    /** Ends the association of every resource still started in the transaction. */
    private void endAll() {
        for (Map.Entry<XAResource, Branch> e : resources.entrySet()) {
            Branch b = e.getValue();
            if (b.active || b.suspended) {
                try {
                    e.getKey().end(b.xid, XAResource.TMSUCCESS);
                } catch (XAException x) {
                    status = Status.STATUS_MARKED_ROLLBACK;
                }
                b.active = false;
                b.suspended = false;
            }
        }
    }

    private void rollbackBranches() {
        for (Branch b : branches) {
            try {
                b.rm.rollback(b.xid);
            } catch (XAException e) {
                // the resource manager may have rolled back on its own
            }
        }
    }

    private void afterCompletion() {
        for (Synchronization s : syncs) {
            try {
                s.afterCompletion(status);
            } catch (RuntimeException e) {
                // afterCompletion cannot change the outcome
            }
        }
    }

    private static SystemException systemException(String message, XAException cause) {
        SystemException e = new SystemException(message + " (XA error " + cause.errorCode + ")");
        e.initCause(cause);
        return e;
    }

    public String toString() {
        return "Transaction " + xid;
    }

    private static final class XidImpl implements Xid {
        private final byte[] gtrid;
        private final byte[] bqual;

        XidImpl(byte[] gtrid, byte[] bqual) {
            this.gtrid = gtrid;
            this.bqual = bqual;
        }

        public int getFormatId() {
            return FORMAT_ID;
        }

        public byte[] getGlobalTransactionId() {
            return gtrid.clone();
        }

        public byte[] getBranchQualifier() {
            return bqual.clone();
        }

        public boolean equals(Object o) {
            return o instanceof Xid && ((Xid) o).getFormatId() == FORMAT_ID
                && Arrays.equals(((Xid) o).getGlobalTransactionId(), gtrid)
                && Arrays.equals(((Xid) o).getBranchQualifier(), bqual);
        }

        public int hashCode() {
            return Arrays.hashCode(gtrid) * 31 + Arrays.hashCode(bqual);
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (byte b : gtrid) {
                sb.append(String.format("%02X", b));
            }
            if (bqual.length > 0) {
                sb.append('-');
                for (byte b : bqual) {
                    sb.append(String.format("%02X", b));
                }
            }
            return sb.toString();
        }
    }
}
