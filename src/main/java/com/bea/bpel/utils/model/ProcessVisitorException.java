package com.bea.bpel.utils.model;

/**
 * Thrown by a visitor to stop a walk over a process.
 */
public class ProcessVisitorException extends Exception {
    private static final long serialVersionUID = 1L;

    public ProcessVisitorException() {
        super();
    }

    public ProcessVisitorException(String message) {
        super(message);
    }

    public ProcessVisitorException(String message, Throwable cause) {
        super(message, cause);
    }
}
