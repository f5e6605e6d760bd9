/*
 * Checked exception that the WorkManagerService schedule methods declare; it may carry a message.
 */
package com.bea.alsb.platform;

public class WorkManagerServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    public WorkManagerServiceException() {
        super();
    }

    public WorkManagerServiceException(String msg) {
        super(msg);
    }
}
