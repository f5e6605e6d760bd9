// Stand-in for the portal's user management (com.bea.p13n.usermgmt): the password is refused.
package com.bea.p13n.usermgmt;

public class InvalidPasswordException extends UserManagementException {
    private static final long serialVersionUID = 1L;

    public InvalidPasswordException(String message, Throwable cause) {
        super(message, cause);
    }
}
