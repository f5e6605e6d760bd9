// Stand-in for the portal's user management (com.bea.p13n.usermgmt): the user name is not valid.
package com.bea.p13n.usermgmt;

public class InvalidUsernameException extends UserManagementException {
    private static final long serialVersionUID = 1L;

    public InvalidUsernameException(String message, Throwable cause) {
        super(message, cause);
    }
}
