package com.bea.bpel.messaging;

/**
 * A service reference is of a scheme or form no dispatcher handles, or is missing.
 */
public class UnsupportedReferenceException extends DispatchException {
    private static final long serialVersionUID = 1L;

    public UnsupportedReferenceException(String message) {
        super(message);
    }

    public UnsupportedReferenceException(String message, Throwable cause) {
        super(message, cause);
    }
}
