package com.bea.bpel.compiler.extensions;

/**
 * An extension assign operation failed while it ran.
 */
public class EvaluationException extends Exception {
    private static final long serialVersionUID = 1L;

    public EvaluationException(String message) {
        super(message);
    }

    public EvaluationException(String message, Throwable cause) {
        super(message, cause);
    }
}
