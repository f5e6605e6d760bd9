package com.bea.bpel.deployment;

/**
 * A process or an endpoint of it cannot be deployed or undeployed.
 */
public class DeploymentException extends Exception {
    private static final long serialVersionUID = 1L;

    public DeploymentException(String message) {
        super(message);
    }

    public DeploymentException(String message, Throwable cause) {
        super(message, cause);
    }
}
