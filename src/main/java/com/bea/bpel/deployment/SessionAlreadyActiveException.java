package com.bea.bpel.deployment;

/**
 * A deployment session is asked for while another one is still open.
 */
public class SessionAlreadyActiveException extends DeploymentException {
    private static final long serialVersionUID = 1L;

    public SessionAlreadyActiveException(String message) {
        super(message);
    }
}
