// Stand-in for the portal's security management (com.bea.p13n.security.management.authentication):
// user and group management through one authentication provider of the realm; the provider's
// failures come as the portal's user management exceptions, with the provider's exception as cause.
package com.bea.p13n.security.management.authentication;

import java.util.ArrayList;
import java.util.List;

import com.bea.p13n.security.management.OperationNotSupportedException;
import com.bea.p13n.usermgmt.GroupAlreadyExistsException;
import com.bea.p13n.usermgmt.InvalidGroupnameException;
import com.bea.p13n.usermgmt.InvalidPasswordException;
import com.bea.p13n.usermgmt.InvalidUsernameException;
import com.bea.p13n.usermgmt.UserAlreadyExistsException;
import com.bea.p13n.usermgmt.UserManagementException;

import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.InvalidParameterException;
import weblogic.management.utils.NotFoundException;
import weblogic.security.providers.authentication.DefaultAuthenticatorImpl;

public class AtnManagerProxy {
    private final AtnProviderDescription description;

    public AtnManagerProxy(AtnProviderDescription description) {
        this.description = description;
    }

    public String getName() {
        return description.getDisplayName();
    }

    public String getUniqueName() {
        return AtnSecurityMgmtHelper.getProviderUniqueName(description.getDisplayName(), description.getVersion());
    }

    private DefaultAuthenticatorImpl provider() throws OperationNotSupportedException {
        if (!(description.getProviderMBean() instanceof DefaultAuthenticatorImpl)
                || description.getProviderMgmtCapability() != AtnProviderDescription.READ_WRITE) {
            throw new OperationNotSupportedException("The provider " + getName() + " cannot manage users and groups");
        }
        return (DefaultAuthenticatorImpl) description.getProviderMBean();
    }

    public boolean userExists(String user) throws OperationNotSupportedException {
        return provider().userExists(user);
    }

    public boolean groupExists(String group) throws OperationNotSupportedException {
        return provider().groupExists(group);
    }

    public void createUser(String user, String password) throws OperationNotSupportedException {
        try {
            provider().createUser(user, password, null);
        } catch (AlreadyExistsException e) {
            throw new UserAlreadyExistsException(e.getMessage(), e);
        } catch (InvalidParameterException e) {
            if (e.getNestedException() != null) {
                throw new InvalidPasswordException(e.getMessage(), e);
            }
            throw new InvalidUsernameException(e.getMessage(), e);
        }
    }

    public void removeUser(String user) throws OperationNotSupportedException {
        try {
            provider().removeUser(user);
        } catch (NotFoundException e) {
            throw new InvalidUsernameException(e.getMessage(), e);
        }
    }

    public void setPassword(String user, String password) throws OperationNotSupportedException {
        try {
            provider().resetUserPassword(user, password);
        } catch (NotFoundException e) {
            throw new InvalidUsernameException(e.getMessage(), e);
        } catch (InvalidParameterException e) {
            throw new InvalidPasswordException(e.getMessage(), e);
        }
    }

    public void createGroup(String group) throws OperationNotSupportedException {
        try {
            provider().createGroup(group, null);
        } catch (AlreadyExistsException e) {
            throw new GroupAlreadyExistsException(e.getMessage(), e);
        } catch (InvalidParameterException e) {
            throw new InvalidGroupnameException(e.getMessage(), e);
        }
    }

    public void removeGroup(String group) throws OperationNotSupportedException {
        try {
            provider().removeGroup(group);
        } catch (NotFoundException e) {
            throw new InvalidGroupnameException(e.getMessage(), e);
        }
    }

    public void addUserToGroup(String group, String user) throws OperationNotSupportedException {
        member(group, user, true);
    }

    public void addGroupToGroup(String group, String memberGroup) throws OperationNotSupportedException {
        member(group, memberGroup, true);
    }

    public void removeUserFromGroup(String group, String user) throws OperationNotSupportedException {
        member(group, user, false);
    }

    public void removeGroupFromGroup(String group, String memberGroup) throws OperationNotSupportedException {
        member(group, memberGroup, false);
    }

    private void member(String group, String member, boolean add) throws OperationNotSupportedException {
        try {
            if (add) {
                provider().addMemberToGroup(group, member);
            } else {
                provider().removeMemberFromGroup(group, member);
            }
        } catch (NotFoundException e) {
            throw new UserManagementException(e.getMessage(), e);
        }
    }

    /** The user names that match the wildcard, at most {@code max}. */
    public List<String> getUserNames(String wildcard, int max) throws OperationNotSupportedException {
        return provider().listUsers(wildcard, max);
    }

    /**
     * The group names that match the wildcard, at most {@code max}.
     * @param recursive unused: the list holds every matching group of the provider
     */
    public List<String> getGroupNames(String wildcard, boolean recursive, int max) throws OperationNotSupportedException {
        return provider().listGroups(wildcard, max);
    }

    public List<String> getAllGroupNames() throws OperationNotSupportedException {
        return provider().listGroups("*", Integer.MAX_VALUE);
    }

    /** The groups the user is a direct member of. */
    public List<String> getGroupNamesForUser(String user) throws OperationNotSupportedException {
        try {
            return provider().listUserGroups(user);
        } catch (NotFoundException e) {
            throw new InvalidUsernameException(e.getMessage(), e);
        }
    }

    /** The users that are direct members of the group. */
    public List<String> getUsernamesForGroup(String group) throws OperationNotSupportedException {
        try {
            return provider().listGroupUsers(group);
        } catch (NotFoundException e) {
            throw new InvalidGroupnameException(e.getMessage(), e);
        }
    }

    /** The groups that are direct members of the group. */
    public List<String> getChildGroupNames(String group) throws OperationNotSupportedException {
        try {
            return new ArrayList<String>(provider().listMemberGroups(group));
        } catch (NotFoundException e) {
            throw new InvalidGroupnameException(e.getMessage(), e);
        }
    }
}
