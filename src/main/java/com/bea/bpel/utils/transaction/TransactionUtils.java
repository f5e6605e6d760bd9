/*
 * Maps the txnPropagation extension attribute of an element to a TransactionPropagation value.
 */
package com.bea.bpel.utils.transaction;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.transaction.TransactionPropagation;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Reads the transaction propagation of invokes and extension assign operations (bpelx:txnPropagation).
 */
public final class TransactionUtils {
    private TransactionUtils() {
    }

    public static TransactionPropagation getTransactionPropagation(XmlObject element) {
        XmlCursor cursor = element.newCursor();
        try {
            String value = cursor.getAttributeText(BPELConstants.TXN_PROPAGATION_EXTENSION);
            // The match ignores case and surrounding spaces: " supports " gives SUPPORTS, while a
            // missing attribute or any other text gives NOT_SUPPORTED.
            return "Supports".equalsIgnoreCase(value == null ? null : value.trim())
                ? TransactionPropagation.SUPPORTS : TransactionPropagation.NOT_SUPPORTED;
        } finally {
            cursor.dispose();
        }
    }
}
