package com.bea.bpel.deployment;

/**
 * A deployment session is used after it was committed or cancelled.
 */
public class SessionClosedException extends DeploymentException {
    private static final long serialVersionUID = 1L;

    public SessionClosedException(String message) {
        super(message);
    }
}
