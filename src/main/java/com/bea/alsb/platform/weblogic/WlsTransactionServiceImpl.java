/*
 * Implements the platform transaction service on top of WebLogic's TxHelper, which supplies the
 * client transaction manager, the current transaction id and the XIDs, and which suspends and
 * resumes the thread's transaction. A transaction returned by suspend is meant to be passed back
 * to resume on the thread that should carry it on.
 */
package com.bea.alsb.platform.weblogic;

import com.bea.alsb.platform.TransactionService;

import javax.transaction.InvalidTransactionException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.xa.Xid;

import weblogic.transaction.ClientTransactionManager;
import weblogic.transaction.TxHelper;

public final class WlsTransactionServiceImpl extends TransactionService
{

    public TransactionManager getTransactionManager()
    {
        return TxHelper.getTransactionManager();
    }

    public Xid getXid(Transaction t) {

        // With assertions disabled the cast below still throws ClassCastException for a
        // transaction of any other type.
        assert(t instanceof weblogic.transaction.Transaction);

        return ((weblogic.transaction.Transaction)t).getXid();
    }

    public String getTransactionId()
    {
        return TxHelper.getTransactionId();
    }

    public Transaction suspend()
        throws Exception
    {
        return TxHelper.getTransactionManager().suspend();
    }

    public void resume(Transaction suspendedTx)
        throws Exception
    {
        ClientTransactionManager txMan = TxHelper.getTransactionManager();
        try {
            txMan.resume(suspendedTx);
        }
        catch (InvalidTransactionException e) {
            // The regular resume rejected the transaction; force it back instead.
            txMan.forceResume(suspendedTx);
        }
    }
}
