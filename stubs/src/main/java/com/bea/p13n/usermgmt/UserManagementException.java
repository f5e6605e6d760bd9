// Stand-in for the portal's user management (com.bea.p13n.usermgmt): a user or group operation of an
// authentication provider failed; the cause is the provider's own exception.
package com.bea.p13n.usermgmt;

public class UserManagementException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public UserManagementException(String message) {
        super(message);
    }

    public UserManagementException(String message, Throwable cause) {
        super(message, cause);
    }
}
