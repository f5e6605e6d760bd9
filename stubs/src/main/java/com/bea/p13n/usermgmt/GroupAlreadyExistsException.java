// Stand-in for the portal's user management (com.bea.p13n.usermgmt): the group exists already.
package com.bea.p13n.usermgmt;

public class GroupAlreadyExistsException extends UserManagementException {
    private static final long serialVersionUID = 1L;

    public GroupAlreadyExistsException(String message, Throwable cause) {
        super(message, cause);
    }
}
