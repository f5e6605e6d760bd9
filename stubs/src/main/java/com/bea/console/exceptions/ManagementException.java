// Stand-in for the server administration console framework (com.bea.console.exceptions): a failure of a
// management operation of the console.
package com.bea.console.exceptions;

public class ManagementException extends Exception {
    private static final long serialVersionUID = 1L;

    public ManagementException(String message) {
        super(message);
    }

    public ManagementException(String message, Throwable cause) {
        super(message, cause);
    }
}
