package com.bea.bpel.compiler.extensions;

import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.transaction.Transaction;

import java.util.Set;

/**
 * A compiled extension assign operation. Variables are named "variable" or "variable.part".
 */
public interface AssignOperation {
    /**
     * Runs the operation. Unless the operation is read-only, the result becomes the value of the output variable.
     */
    Object evaluate(AssignOperationContext context) throws EvaluationException;

    /** Variables the operation reads. */
    Set<String> getInputVars();

    /** Variable the result is written to; null for a read-only operation. */
    String getOutputVar();

    boolean isReadOnly();

    /**
     * True when the operation changes the value of its output variable in place: it then gets its own copy of that
     * value, which replaces the variable's value only when the operation succeeds.
     */
    boolean isInPlaceUpdate();

    /**
     * What an operation sees of the running instance.
     */
    interface AssignOperationContext {
        /** The value of a variable or of a message variable's part; null when uninitialized. */
        Object getVariableValue(String name) throws EvaluationException;

        /** The caller's transaction, when the operation propagates it; otherwise null. */
        Transaction getTransaction();

        SecurityContext getSecurityContext();
    }
}
