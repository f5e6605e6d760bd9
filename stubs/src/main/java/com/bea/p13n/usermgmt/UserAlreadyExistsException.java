// Stand-in for the portal's user management (com.bea.p13n.usermgmt): the user exists already.
package com.bea.p13n.usermgmt;

public class UserAlreadyExistsException extends UserManagementException {
    private static final long serialVersionUID = 1L;

    public UserAlreadyExistsException(String message, Throwable cause) {
        super(message, cause);
    }
}
