/*
 * Local, single-resource-manager-style transactions for the offline kernel, reached either through
 * the TransactionService methods or through the inner TransactionManager they delegate to. A
 * transaction is bound to a thread through a ThreadLocal: begin creates it, commit and rollback
 * always unbind it, and suspend and resume move it off and onto the calling thread. While it is
 * active, XA resources are started on enlistment and synchronizations are collected; completion
 * then ends, optionally prepares, and commits or rolls back those resources and calls the
 * synchronizations. Transaction ids come from one counter shared by every instance of this
 * service.
 */
package com.bea.alsb.platform.offline;

import com.bea.alsb.platform.TransactionService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * The transactions of the offline kernel: local transactions bound to the thread that began them,
 * with the resources and synchronizations enlisted in them completed at commit (prepared first
 * when there are several) or rollback. No transaction log is kept.
 */
public class OfflineTransactionService extends TransactionService
{
    /**
     * Static, so ids stay unique across all service instances loaded by the same class loader; the
     * first transaction gets 1.
     */
    private static final AtomicLong COUNTER = new AtomicLong();

    /**
     * One binding per thread and per service instance; the inner Manager reads and writes this
     * field of its enclosing service.
     */
    private final ThreadLocal<Tx> _current = new ThreadLocal<Tx>();
    private final TransactionManager _tm = new Manager();

    public TransactionManager getTransactionManager()
    {
        return _tm;
    }

    public Xid getXid(Transaction t)
    {
        // Only transactions created here carry an Xid; any other Transaction, or null, yields
        // null.
        return t instanceof Tx ? ((Tx) t)._xid : null;
    }

    public String getTransactionId()
    {
        Tx t = _current.get();
        // Null when the calling thread has no transaction; otherwise something like "offline-tx-7"
        // for the seventh transaction.
        return t == null ? null : t._xid.toString();
    }

    public Transaction suspend() throws Exception
    {
        return _tm.suspend();
    }

    public void resume(Transaction suspendedTx) throws Exception
    {
        _tm.resume(suspendedTx);
    }

    private final class Manager implements TransactionManager
    {
        public void begin() throws NotSupportedException
        {
            // No nesting: a second begin on the same thread fails instead of replacing the bound
            // transaction.
            if (_current.get() != null)
            {
                throw new NotSupportedException("The thread has a transaction already");
            }
            _current.set(new Tx());
        }

        public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException
        {
            Tx t = current();
            try
            {
                t.commit();
            }
            finally
            {
                // The thread is unbound whether commit succeeds, rolls back or throws, so the next
                // begin on this thread can start fresh.
                _current.remove();
            }
        }

        public void rollback() throws SystemException
        {
            Tx t = current();
            try
            {
                t.rollback();
            }
            finally
            {
                // As with commit, the binding is cleared even if rollback throws.
                _current.remove();
            }
        }

        public int getStatus()
        {
            Tx t = _current.get();
            // Reports STATUS_NO_TRANSACTION instead of failing when the thread has no transaction.
            return t == null ? Status.STATUS_NO_TRANSACTION : t.getStatus();
        }

        public Transaction getTransaction()
        {
            return _current.get();
        }

        public void resume(Transaction tx) throws InvalidTransactionException
        {
            // Resuming null is a no-op, which matches suspend returning null on a thread with no
            // transaction.
            if (tx == null)
            {
                return;
            }
            // Accepts only transactions made by this service, and only on a thread with no
            // transaction of its own. The thread that suspended the transaction is not checked, so
            // any such thread may resume it.
            if (!(tx instanceof Tx) || _current.get() != null)
            {
                throw new InvalidTransactionException("The transaction cannot be resumed on this thread");
            }
            _current.set((Tx) tx);
        }

        public void setRollbackOnly() throws SystemException
        {
            current().setRollbackOnly();
        }

        public void setTransactionTimeout(int seconds)
        {
        }

        public Transaction suspend()
        {
            // The transaction is returned and removed from the thread, but not ended; it stays
            // active until someone resumes and completes it.
            Tx t = _current.get();
            _current.remove();
            return t;
        }

        /**
         * Shared by commit, rollback and setRollbackOnly, which all need a bound transaction and
         * fail when there is none.
         */
        private Tx current() throws SystemException
        {
            Tx t = _current.get();
            if (t == null)
            {
                throw new IllegalStateException("The thread has no transaction");
            }
            return t;
        }
    }

    /** A transaction and what is enlisted in it. */
    private static final class Tx implements Transaction
    {
        /**
         * Each transaction takes the next counter value at construction, so its Xid is fixed for
         * its lifetime.
         */
        private final XidImpl _xid = new XidImpl(COUNTER.incrementAndGet());
        private final List<XAResource> _resources = new ArrayList<XAResource>();
        private final List<Synchronization> _syncs = new ArrayList<Synchronization>();
        /**
         * Resources already delisted with TMSUCCESS, so that commit does not end them a second
         * time.
         */
        private final List<XAResource> _ended = new ArrayList<XAResource>();
        private int _status = Status.STATUS_ACTIVE;

        public synchronized void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException,
            SystemException
        {
            // A transaction marked for rollback is rolled back here, with its synchronizations
            // told STATUS_ROLLEDBACK, and then reported to the caller as RollbackException.
            if (_status == Status.STATUS_MARKED_ROLLBACK)
            {
                rollback();
                throw new RollbackException("The transaction was marked for rollback");
            }
            if (_status != Status.STATUS_ACTIVE)
            {
                throw new IllegalStateException("The transaction is not active");
            }
            // Synchronizations run before any resource is ended, and one of them may call
            // setRollbackOnly; the check after the loop catches that.
            for (Synchronization s : _syncs)
            {
                s.beforeCompletion();
            }
            if (_status == Status.STATUS_MARKED_ROLLBACK)
            {
                rollback();
                throw new RollbackException("The transaction was marked for rollback");
            }
            try
            {
                // Every enlisted resource is ended with TMSUCCESS before prepare or commit, except
                // those already ended through delistResource.
                for (XAResource r : _resources)
                {
                    if (!_ended.contains(r))
                    {
                        r.end(_xid, XAResource.TMSUCCESS);
                    }
                }
                List<XAResource> toCommit = new ArrayList<XAResource>(_resources);
                // Two-phase only with more than one resource. A resource answering XA_RDONLY to
                // prepare is dropped from toCommit: with three resources where one is read-only,
                // two are committed.
                if (_resources.size() > 1)
                {
                    _status = Status.STATUS_PREPARING;
                    for (XAResource r : _resources)
                    {
                        if (r.prepare(_xid) == XAResource.XA_RDONLY)
                        {
                            toCommit.remove(r);
                        }
                    }
                }
                _status = Status.STATUS_COMMITTING;
                for (XAResource r : toCommit)
                {
                    // One-phase commit is used exactly when a single resource is enlisted, because
                    // in that case prepare was skipped.
                    r.commit(_xid, _resources.size() == 1);
                }
                _status = Status.STATUS_COMMITTED;
            }
            catch (XAException e)
            {
                // An XAException from end, prepare or commit rolls back every enlisted resource,
                // and the caller sees a RollbackException with the XAException as its cause.
                rollback();
                RollbackException re = new RollbackException("The commit failed: " + e.getMessage());
                re.initCause(e);
                throw re;
            }
            finally
            {
                // After a rollback the synchronizations have already had afterCompletion from
                // rollback(), so this skips a second notification.
                if (_status != Status.STATUS_ROLLEDBACK)
                {
                    for (Synchronization s : _syncs)
                    {
                        s.afterCompletion(_status);
                    }
                }
            }
        }

        public synchronized void rollback()
        {
            // Rollback is attempted on every enlisted resource; one resource's XAException does
            // not stop the loop, and the status ends as STATUS_ROLLEDBACK regardless.
            _status = Status.STATUS_ROLLING_BACK;
            for (XAResource r : _resources)
            {
                try
                {
                    r.rollback(_xid);
                }
                catch (XAException e)
                {
                    // the other resources are still rolled back
                }
            }
            _status = Status.STATUS_ROLLEDBACK;
            for (Synchronization s : _syncs)
            {
                s.afterCompletion(_status);
            }
        }

        public synchronized boolean delistResource(XAResource res, int flag) throws SystemException
        {
            try
            {
                res.end(_xid, flag);
                // Only TMSUCCESS records the resource as ended. Any other flag leaves commit to
                // call end with TMSUCCESS later.
                if (flag == XAResource.TMSUCCESS)
                {
                    _ended.add(res);
                }
                return true;
            }
            catch (XAException e)
            {
                // A failed end is reported as false and the resource stays enlisted.
                return false;
            }
        }

        public synchronized boolean enlistResource(XAResource res) throws RollbackException, SystemException
        {
            // Once marked for rollback, the transaction takes no new resources.
            if (_status == Status.STATUS_MARKED_ROLLBACK)
            {
                throw new RollbackException("The transaction is marked for rollback");
            }
            try
            {
                res.start(_xid, XAResource.TMNOFLAGS);
            }
            catch (XAException e)
            {
                // A resource whose start fails is not enlisted, so completion never touches it.
                return false;
            }
            _resources.add(res);
            return true;
        }

        public synchronized int getStatus()
        {
            return _status;
        }

        public synchronized void registerSynchronization(Synchronization sync) throws RollbackException
        {
            if (_status == Status.STATUS_MARKED_ROLLBACK)
            {
                throw new RollbackException("The transaction is marked for rollback");
            }
            _syncs.add(sync);
        }

        public synchronized void setRollbackOnly()
        {
            // Only changes the status; commit and the enlist and register methods act on it later.
            _status = Status.STATUS_MARKED_ROLLBACK;
        }
    }

    private static final class XidImpl implements Xid
    {
        private static final int FORMAT = 0x4f534b; // the kernel's own format id
        private final byte[] _gtrid;

        XidImpl(long n)
        {
            // The global id is the decimal text of the counter value, for example the bytes of
            // "42" for transaction 42.
            _gtrid = Long.toString(n).getBytes();
        }

        public int getFormatId()
        {
            return FORMAT;
        }

        public byte[] getGlobalTransactionId()
        {
            // Returns a copy, so a caller cannot alter the bytes that equals and hashCode rely on.
            return _gtrid.clone();
        }

        public byte[] getBranchQualifier()
        {
            // Every Xid here has an empty branch qualifier, a fresh array on each call.
            return new byte[0];
        }

        public boolean equals(Object o)
        {
            // Only the global id is compared; the format id and the branch qualifier are the same
            // for all XidImpl instances.
            return o instanceof XidImpl && java.util.Arrays.equals(_gtrid, ((XidImpl) o)._gtrid);
        }

        public int hashCode()
        {
            return java.util.Arrays.hashCode(_gtrid);
        }

        public String toString()
        {
            return "offline-tx-" + new String(_gtrid);
        }
    }
}
