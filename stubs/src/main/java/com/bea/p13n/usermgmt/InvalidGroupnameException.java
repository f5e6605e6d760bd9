// Stand-in for the portal's user management (com.bea.p13n.usermgmt): the group name is not valid.
package com.bea.p13n.usermgmt;

public class InvalidGroupnameException extends UserManagementException {
    private static final long serialVersionUID = 1L;

    public InvalidGroupnameException(String message, Throwable cause) {
        super(message, cause);
    }
}
