package com.bea.bpel.transaction;

/**
 * Whether an invoke or an extension assign operation joins the caller's transaction.
 */
public enum TransactionPropagation {
    /** It joins the caller's transaction, if there is one (bpelx:txnPropagation="Supports"). */
    SUPPORTS,
    /** It runs outside any transaction (the default). */
    NOT_SUPPORTED
}
