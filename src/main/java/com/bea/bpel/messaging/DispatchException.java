package com.bea.bpel.messaging;

/**
 * A message cannot be delivered to a process or to a partner.
 */
public class DispatchException extends Exception {
    private static final long serialVersionUID = 1L;

    public DispatchException(String message) {
        super(message);
    }

    public DispatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
