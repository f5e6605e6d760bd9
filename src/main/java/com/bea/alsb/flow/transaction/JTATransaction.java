/*
 * Adapts a JTA transaction to the BPEL Transaction interface. wrap boxes a non-null JTA
 * transaction, unwrap casts back and returns the held instance, and null passes through both
 * unchanged.
 */
package com.bea.alsb.flow.transaction;

public class JTATransaction implements com.bea.bpel.transaction.Transaction
{
    private static final long serialVersionUID = 86056788554720512L;
    private final javax.transaction.Transaction jtaTransaction;

    private JTATransaction(final javax.transaction.Transaction jtaTransaction)
    {
        this.jtaTransaction = jtaTransaction;
    }

    public javax.transaction.Transaction getJTATransaction()
    {
        return this.jtaTransaction;
    }

    public static JTATransaction wrap(final javax.transaction.Transaction jtaTransaction)
    {
        return jtaTransaction == null ? null : new JTATransaction(jtaTransaction);
    }

    public static javax.transaction.Transaction unwrap(final com.bea.bpel.transaction.Transaction t)
    {
        if (t == null)
        {
            return null;
        }
        else
        {
            // The cast accepts only instances made by wrap; any other Transaction implementation
            // throws ClassCastException.
            final JTATransaction jta = (JTATransaction) t;
            return jta.getJTATransaction();
        }
    }
}
