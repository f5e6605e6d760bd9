// Stand-in for the portal's security management (com.bea.p13n.security.management): the
// authentication provider cannot do the requested user or group operation.
package com.bea.p13n.security.management;

public class OperationNotSupportedException extends Exception {
    private static final long serialVersionUID = 1L;

    public OperationNotSupportedException(String message) {
        super(message);
    }
}
