/*
 * Translates console requests about users and groups into calls on AtnManagerProxy objects, each
 * built from an AtnProviderDescription that AtnSecurityMgmtHelper finds by its unique provider
 * name. Most public methods follow one pattern: write a debug line, resolve the provider, delegate
 * to the proxy (or to a GroupProvider for parent groups), and on a checked failure render a
 * UserSecurityLogger message in the caller's locale to the shared static log stream before
 * rethrowing the same exception. Searches run over every provider when none is named and wrap each
 * matching name in a UserInfo or GroupInfo. Multi-step writes keep an order: createUser and
 * createGroup remove what they created on the failures they catch while adding memberships, and
 * removeGroup unlinks parents, member groups and member users before deleting the group. The two
 * update methods compare current memberships with the chosen list and collect localized messages
 * instead of throwing.
 */
package com.bea.alsb.console.oam.usermanagement;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.usermanagement.UserManagementText;
import com.bea.alsb.console.usermanagement.forms.GroupInfo;
import com.bea.alsb.console.usermanagement.forms.UserInfo;
import com.bea.p13n.security.management.OperationNotSupportedException;
import com.bea.p13n.security.management.ProviderMgmtException;
import com.bea.p13n.security.management.authentication.AtnManagerProxy;
import com.bea.p13n.security.management.authentication.AtnProviderDescription;
import com.bea.p13n.security.management.authentication.AtnSecurityMgmtHelper;
import com.bea.p13n.security.management.authentication.internal.GroupProvider;
import com.bea.p13n.usermgmt.GroupAlreadyExistsException;
import com.bea.p13n.usermgmt.InvalidGroupnameException;
import com.bea.p13n.usermgmt.InvalidPasswordException;
import com.bea.p13n.usermgmt.InvalidUsernameException;
import com.bea.p13n.usermgmt.UserAlreadyExistsException;
import com.bea.p13n.usermgmt.UserManagementException;
import com.bea.wli.usermanagement.UserSecurityLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import weblogic.logging.LogOutputStream;
import weblogic.logging.Loggable;

/**
 * Helper methods for managing users and groups through the authentication providers.
 * Failures are logged before the exception is rethrown.
 */
public final class UserManagementHelper {

    /**
     * Single error stream shared by every method through log(Loggable, Locale). The field and the
     * static log method share a name, which Java allows because fields and methods live in
     * separate namespaces; inside log(...) the expression log.error resolves to this field.
     */
    private static LogOutputStream log =
            new LogOutputStream("User-Management-WLI-OAM");

    /**
     * Retrieves the user information object.
     */
    public static UserInfo getUserInfo(String authenticationProviderByUniqueId, String userName, Locale locale)
            throws OperationNotSupportedException, ProviderMgmtException, UserManagementException {
        // The debug trace is written before anything can throw, so even a failed provider lookup
        // leaves the provider id and user name in the debug output.
        Utils.debug("UserManagementHelper:getUserInfo: atnProvider=" + authenticationProviderByUniqueId + " userName=" + userName);
        try {
            // Resolves the unique provider name to a new AtnManagerProxy on every call; a lookup
            // failure lands in the catches below and is logged the same way as a failing proxy
            // call.
            AtnManagerProxy amp = getAuthenticationProviderById(authenticationProviderByUniqueId);
            // Delegates to the private overload, which only wraps the name with the proxy's unique
            // name and makes no existence check, so an unknown user still yields a UserInfo.
            return getUserInfo(amp, userName, locale);
        }
        catch (OperationNotSupportedException e) {
            // Each catch renders a different UserSecurityLogger message and rethrows the same
            // exception object, so callers still see the original type and stack trace; a
            // ProviderMgmtException is logged with the not-enough-privileges message.
            log(UserSecurityLogger.operationNotSupportedLoggable("getUserInfo", authenticationProviderByUniqueId, userName), locale);
            throw e;
        }
        catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("getUserInfo", authenticationProviderByUniqueId, userName), locale);
            throw e;
        }
        catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("getUserInfo", e.getMessage(), authenticationProviderByUniqueId, userName), locale);
            throw e;
        }
    }

    public static boolean userExistsByUniqueId(String authenticationProviderByUniqueId, String userName) 
        throws OperationNotSupportedException, ProviderMgmtException, UserManagementException {
        Utils.debug("UserManagementHelper:userExistsByUniqueId: atnProvider=" + authenticationProviderByUniqueId + " userName=" + userName);
        // There is no locale parameter, so log text uses the JVM default locale; the returned
        // answer does not depend on it.
        Locale locale = Locale.getDefault();
        try {
            AtnManagerProxy amp = getAuthenticationProviderById(authenticationProviderByUniqueId);
            // A false answer is returned without any log entry; only exceptions are logged.
            return amp.userExists(userName);
        }
        catch (OperationNotSupportedException e) {
            log(UserSecurityLogger.operationNotSupportedLoggable("userExistsByUniqueId", authenticationProviderByUniqueId, userName), locale);
            throw e;
        }
        catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("userExistsByUniqueId", authenticationProviderByUniqueId, userName), locale);
            throw e;
        }
        catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("userExistsByUniqueId", e.getMessage(), authenticationProviderByUniqueId, userName), locale);
            throw e;
        }
    }

    public static boolean groupExistsByUniqueId(String authenticationProviderUnique, String groupName)
            throws OperationNotSupportedException, ProviderMgmtException, UserManagementException
    {
        Utils.debug("UserManagementHelper:groupExistsByUniqueId: atnProvider=" + authenticationProviderUnique+ " userName=" + groupName);
        // The answer comes from groupExists on a newly built proxy, and as in userExistsByUniqueId
        // the log text uses the default locale.
        Locale locale = Locale.getDefault();
        try {
            AtnManagerProxy amp = getAuthenticationProviderById(authenticationProviderUnique);
            return amp.groupExists(groupName);
        }
        catch (OperationNotSupportedException e) {
            log(UserSecurityLogger.operationNotSupportedLoggable("userExistsByUniqueId", authenticationProviderUnique, groupName), locale);
            throw e;
        }
        catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("userExistsByUniqueId", authenticationProviderUnique, groupName), locale);
            throw e;
        }
        catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("userExistsByUniqueId", e.getMessage(), authenticationProviderUnique, groupName), locale);
            throw e;
        }
    }

    public static UserInfo[] searchUsers(String authenticationProvider, String userNamePattern, Locale locale) 
        throws ProviderMgmtException, OperationNotSupportedException, UserManagementException {
        Utils.debug("UserManagementHelper:searchUsers: atnProvider=" + authenticationProvider + " userNamePattern=" + userNamePattern);
        try {

            // make the matching for the AtnManagerProxy
            List proxies = new ArrayList();
            // A null or blank pattern becomes "*", so an empty search box lists every user;
            // whitespace-only input such as "   " counts as blank because of trim().
            if (userNamePattern==null || userNamePattern.trim().length()==0)
                userNamePattern="*";
            // A null provider id means every provider known to AtnSecurityMgmtHelper is searched,
            // one proxy per description, in the order the helper returns them.
            if (authenticationProvider==null) {
                // search in all possible atn providers
                List providers = AtnSecurityMgmtHelper.getProviders();
                for (int i=0; i<providers.size(); i++) {
                    // Descriptions are wrapped in proxies right away because both getUserNames and
                    // getUserInfo below take a proxy.
                    AtnManagerProxy atnProxy = new AtnManagerProxy((AtnProviderDescription)providers.get(i));
                    proxies.add(atnProxy);
                }
            }
            else {
                // A named provider contributes a single proxy; an unknown id fails inside the
                // lookup and is logged by the catches below.
                AtnManagerProxy atnProxy = getAuthenticationProviderById(authenticationProvider);
                proxies.add(atnProxy);
            }
            // process each atn proxy
            List result = new ArrayList();
            // Names are collected per provider and each becomes a UserInfo tagged with that
            // proxy's unique name, so two providers holding the same user name give two entries.
            // Any exception aborts the whole search, and no partial array is returned.
            for (int i=0; i<proxies.size(); i++) {
                AtnManagerProxy atnProxy = (AtnManagerProxy)proxies.get(i);
                List names = getUserNames(atnProxy, userNamePattern, locale);
                Iterator it = names.iterator();
                while (it.hasNext())
                    result.add(getUserInfo(atnProxy, (String)it.next(), locale));
            }
            // return the result
            return (UserInfo[])result.toArray(new UserInfo[result.size()]);

        } catch (OperationNotSupportedException e) {
            // The user-name slot of the log message is filled with "" because a search concerns no
            // single user.
            log(UserSecurityLogger.operationNotSupportedLoggable("searchUsers", authenticationProvider, ""), locale);
            throw e;
        } catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("searchUsers", authenticationProvider, ""), locale);
            throw e;
        } catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("searchUsers", e.getMessage(), authenticationProvider, ""), locale);
            throw e;
        }
    }

    public static GroupInfo[] searchGroups(String authenticationProvider, String groupNamePattern, Locale locale)
        throws ProviderMgmtException, OperationNotSupportedException, UserManagementException {
        Utils.debug("UserManagementHelper:searchGroups: atnProvider=" + authenticationProvider + " groupNamePattern=" + groupNamePattern);
        try {

            // collect the provider descriptions to search
            List proxies = new ArrayList();
            // Same blank-to-"*" rule as in searchUsers.
            if (groupNamePattern==null || groupNamePattern.trim().length()==0)
                groupNamePattern="*";
            // Unlike searchUsers, descriptions are kept rather than proxies, because the private
            // getGroupInfo takes a description and builds its own proxy from it.
            if (authenticationProvider==null) {
                // search in all possible atn providers
                List providers = AtnSecurityMgmtHelper.getProviders();
                for (int i=0; i<providers.size(); i++) {
                    AtnProviderDescription atnDesc = (AtnProviderDescription)providers.get(i);
                    proxies.add(atnDesc);
                }
            }
            else {
                AtnProviderDescription atnDesc = getAtnProviderDescriptionById(authenticationProvider);
                proxies.add(atnDesc);
            }
            // process each atn provider
            List result = new ArrayList();
            for (int i=0; i<proxies.size(); i++) {
                AtnProviderDescription atnDesc = (AtnProviderDescription)proxies.get(i);
                // One proxy per provider lists the names, and getGroupInfo then builds another
                // proxy per group from the same description; with two providers holding three
                // matching groups each, eight proxies are created in total.
                AtnManagerProxy atnMgr = new AtnManagerProxy(atnDesc);
                List names = getGroupNames(atnMgr, groupNamePattern);
                Iterator it = names.iterator();
                while (it.hasNext())
                    result.add(getGroupInfo(atnDesc, (String)it.next(), locale));
            }
            // return the result
            return (GroupInfo[])result.toArray(new GroupInfo[result.size()]);

        } catch (OperationNotSupportedException e) {
            log(UserSecurityLogger.operationNotSupportedLoggable("searchGroups", authenticationProvider, ""), locale);
            throw e;
        } catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("searchGroups", authenticationProvider, ""), locale);
            throw e;
        } catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("searchGroups", e.getMessage(), authenticationProvider, ""), locale);
            throw e;
        }
    }
    
    /**
     * Retrieves the group information object.
     */
    public static GroupInfo getGroupInfo(String authenticationProviderByUniqueId, String groupName, Locale locale)
            throws OperationNotSupportedException, ProviderMgmtException, UserManagementException {
        Utils.debug("UserManagementHelper:getGroupInfo: atnProvider=" + authenticationProviderByUniqueId+ " groupName=" + groupName);
        try {
            // Looks up a description rather than a proxy because the private getGroupInfo overload
            // builds the proxy itself; getAtnProviderDescriptionById does not log, so a lookup
            // failure is logged once, by the catches here.
            AtnProviderDescription desc = getAtnProviderDescriptionById(authenticationProviderByUniqueId);
            return getGroupInfo(desc, groupName, locale);
        } catch (OperationNotSupportedException e) {
            log(UserSecurityLogger.operationNotSupportedLoggable("getGroupInfo", authenticationProviderByUniqueId, groupName), locale);
            throw e;
        } catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("getGroupInfo", authenticationProviderByUniqueId, groupName), locale);
            throw e;
        } catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("getGroupInfo", e.getMessage(), authenticationProviderByUniqueId, groupName), locale);
            throw e;
        }
    }

    public static List getMemberGroupsForGroup(String authenticationProviderUniqueId, String groupName)
        throws OperationNotSupportedException, ProviderMgmtException, UserManagementException {
        Utils.debug("UserManagementHelper:getMemberGroupsForGroup: atnProvider=" + authenticationProviderUniqueId + " groupName=" + groupName);
        Locale locale = Locale.getDefault();
        List list = new ArrayList();
        try {
            // getAtnProviderDescription logs a ProviderMgmtException itself before rethrowing, so
            // such a failure is logged there and again by the catch below.
            AtnProviderDescription atnProviderDesc = getAtnProviderDescription(authenticationProviderUniqueId);
            AtnManagerProxy amp = new AtnManagerProxy(atnProviderDesc);
            // A group the provider does not know yields the empty list created above instead of an
            // exception, letting callers treat it as having no member groups.
            if (!amp.groupExists(groupName))
                return list;
            else
                return amp.getChildGroupNames(groupName);
        } catch (OperationNotSupportedException e) {
            log(UserSecurityLogger.operationNotSupportedLoggable("getMemberGroupsForGroup", authenticationProviderUniqueId, groupName), locale);
            throw e;
        } catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("getMemberGroupsForGroup", authenticationProviderUniqueId, groupName), locale);
            throw e;
        } catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("getMemberGroupsForGroup", e.getMessage(), authenticationProviderUniqueId, groupName), locale);
            throw e;
        }
    }

    public static List getMemberUsersForGroup(String authenticationProviderUniqueId, String groupName)
        throws OperationNotSupportedException, ProviderMgmtException, UserManagementException {
        Utils.debug("UserManagementHelper:getMemberUsersForGroup: atnProvider=" + authenticationProviderUniqueId + " groupName=" + groupName);
        Locale locale = Locale.getDefault();
        List list = new ArrayList();
        try {
            AtnProviderDescription atnProviderDesc = getAtnProviderDescription(authenticationProviderUniqueId);
            AtnManagerProxy amp = new AtnManagerProxy(atnProviderDesc);
            // Same existence guard as getMemberGroupsForGroup: an unknown group gives an empty
            // list, otherwise the provider's user names for the group are returned as they come.
            if (!amp.groupExists(groupName))
                return list;
            else
                return amp.getUsernamesForGroup(groupName);
        } catch (OperationNotSupportedException e) {
            log(UserSecurityLogger.operationNotSupportedLoggable("getMemberUsersForGroup", authenticationProviderUniqueId, groupName), locale);
            throw e;
        } catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("getMemberUsersForGroup", authenticationProviderUniqueId, groupName), locale);
            throw e;
        } catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("getMemberUsersForGroup", e.getMessage(), authenticationProviderUniqueId, groupName), locale);
            throw e;
        }
    }


    /**
     * Creates a user and adds it to the given groups. If adding to a group fails, the user is removed again.
     */
    public static void createUser(String authenticationProvider, String userName,
                                  String password, String[] groupNames, Locale locale)
            throws UserAlreadyExistsException, InvalidUsernameException, InvalidPasswordException,
                   OperationNotSupportedException, UserManagementException
    {
        Utils.debug("UserManagementHelper:createUser: atnProvider=" + authenticationProvider + " userName=" + userName);
        // The provider lookup sits outside the try, so its exceptions reach the caller without a
        // UserSecurityLogger entry.
        AtnManagerProxy amp = getAuthenticationProviderById(authenticationProvider);
        try {
            // The user must exist before any group is touched. Each catch logs its own cause
            // (duplicate, bad name, rejected password with the provider's localized reason,
            // unsupported operation) and rethrows; no rollback is needed at this point because
            // nothing was created.
            amp.createUser(userName, password);
        } catch (UserAlreadyExistsException e) {
            log(UserSecurityLogger.userExistsLoggable(userName, authenticationProvider), locale);
            throw e;
        } catch (InvalidUsernameException e) {
            log(UserSecurityLogger.invalidNameLoggable(userName), locale);
            throw e;
        } catch (InvalidPasswordException e) {
            log(UserSecurityLogger.invalidPasswordLoggable(userName, e.getLocalizedMessage()), locale);
            throw e;
        } catch (OperationNotSupportedException e) {
            log(UserSecurityLogger.operationNotSupportedLoggable("createUser", authenticationProvider, userName), locale);
            throw e;
        }
        // add the user to all other groups
        for (int i=0; i<groupNames.length; i++) {
            try {
                amp.addUserToGroup(groupNames[i], userName);
            } catch (OperationNotSupportedException e) {
                log(UserSecurityLogger.operationNotSupportedLoggable("createUser", authenticationProvider, userName), locale);
                // The rollback is best-effort: removeUserNoThrow only logs its own failure, and
                // the original exception is rethrown either way so the caller learns why creation
                // failed.
                removeUserNoThrow(amp, userName);
                throw e;
            } catch (UserManagementException e) {
                log(UserSecurityLogger.userManagementErrorLoggable("createUser", e.getMessage(), authenticationProvider, userName), locale);
                removeUserNoThrow(amp, userName);
                throw e;
            }
        }

    }

    public static void createGroup(String authenticationProvider, String groupName, String[] memberGroups, 
                                   Locale locale)
            throws ProviderMgmtException, OperationNotSupportedException,
            UserManagementException, GroupAlreadyExistsException, InvalidGroupnameException
    {
        Utils.debug("UserManagementHelper:createGroup: atnProvider=" + authenticationProvider + " groupName=" + groupName);
        // created records whether this call made the group, so the rollback below never deletes a
        // group that existed before the call.
        AtnManagerProxy amp = null;
        boolean created = false;
        try {
            amp = getAuthenticationProviderById(authenticationProvider);
            // create the group
            if (!amp.groupExists(groupName)) {
                amp.createGroup(groupName);
                created = true;
            }
        } catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("createGroup", authenticationProvider, groupName), locale);
            throw e;
        } catch (OperationNotSupportedException e) {
            log(UserSecurityLogger.operationNotSupportedLoggable("createGroup", authenticationProvider, groupName), locale);
            throw e;
        } catch (InvalidGroupnameException e) {
            log(UserSecurityLogger.invalidNameLoggable(groupName), locale);
            throw e;
        } catch (GroupAlreadyExistsException e) {
            log(UserSecurityLogger.groupExistsLoggable(groupName, authenticationProvider), locale);
            throw e;
        } catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("createGroup", e.getMessage(), authenticationProvider, groupName), locale);
            throw e;
        }
        // add groups to the group
        for (int i=0; i<memberGroups.length; i++) {
            try {
                amp.addGroupToGroup(memberGroups[i], groupName);
            } catch (OperationNotSupportedException e) {
                log(UserSecurityLogger.operationNotSupportedLoggable("createGroup", authenticationProvider, groupName), locale);
                // The group is removed on failure only when this call created it.
                if (created)
                    removeGroupNoThrow(amp, groupName);
                throw e;
            }
        }
    }

    public static void removeUser(String authenticationProvider, String userName, Locale locale)
            throws OperationNotSupportedException, ProviderMgmtException,
                   InvalidUsernameException, UserManagementException
    {
        Utils.debug("UserManagementHelper:removeUser: atnProvider=" + authenticationProvider+ " userName=" + userName);
        AtnManagerProxy amp = null;
        try {
            // Lookup and removal share one try, so an unknown provider id is logged with the
            // privileges message just like a refused removal.
            amp = getAuthenticationProviderById(authenticationProvider);
            amp.removeUser(userName);
        } catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("removeUser", authenticationProvider, userName), locale);
            throw e;
        } catch (InvalidUsernameException e) {
            log(UserSecurityLogger.invalidNameLoggable(userName), locale);
            throw e;
        } catch (OperationNotSupportedException e) {
            log(UserSecurityLogger.operationNotSupportedLoggable("removeUser", authenticationProvider, userName), locale);
            throw e;
        } catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("removeUser", e.getMessage(), authenticationProvider, userName), locale);
            throw e;
        }
    }

    public static List getMemberGroups(String atnUniqueId, String userName, Locale locale)
            throws ProviderMgmtException, UserManagementException, OperationNotSupportedException {
        Utils.debug("UserManagementHelper:getMemberGroups: atnProvider=" + atnUniqueId+ " userName=" + userName);
        try {
            // Delegates to the private overload, which returns the proxy's group names for the
            // user unchanged.
            AtnManagerProxy amp = getAuthenticationProviderById(atnUniqueId);
            return getMemberGroups(amp, userName, locale);
        } catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("getMemberGroups", atnUniqueId, userName), locale);
            throw e;
        } catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("getMemberGroups", e.getMessage(), atnUniqueId, userName), locale);
            throw e;
        } catch (OperationNotSupportedException e) {
            log(UserSecurityLogger.operationNotSupportedLoggable("getMemberGroups", atnUniqueId, userName), locale);
            throw e;
        } 
    }

    /**
     * Fetches the parent groups for a given group.
     */
    public static List getParentGroups(String authenticationProviderUniqueId, String grpName, Locale locale)
        throws UserManagementException, ProviderMgmtException
    {
        Utils.debug("UserManagementHelper:getParentGroups: atnProvider=" + authenticationProviderUniqueId+ " groupName=" + grpName);
        try {
            // Parent groups come from a GroupProvider wrapping the provider's MBean rather than
            // from AtnManagerProxy; updateGroupInformation treats this list as the group's current
            // parents.
            AtnProviderDescription atnProviderDesc = getAtnProviderDescription(authenticationProviderUniqueId);
            GroupProvider groupProvider = new GroupProvider(atnProviderDesc.getProviderMBean());
            return groupProvider.getParentGroupNames(grpName);
        } catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("getParentGroups", e.getMessage(), authenticationProviderUniqueId, grpName), locale);
            throw e;
        } catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("getParentGroups", authenticationProviderUniqueId, grpName), locale);
            throw e;
        }
    }

    public static void removeGroup(String authenticationProvider, String groupName, Locale locale)
            throws InvalidGroupnameException, OperationNotSupportedException, ProviderMgmtException, UserManagementException {
        Utils.debug("UserManagementHelper:getParentGroups: atnProvider=" + authenticationProvider + " groupName=" + groupName);
        AtnManagerProxy amp = null;
        try {
            // Order matters: every link into and out of the group is removed before the final
            // removeGroup call, so the group is deleted with no parents and no members left. Any
            // failure stops the sequence, leaving the links already removed gone while the group
            // itself stays.
            amp = getAuthenticationProviderById(authenticationProvider);
            // Remove the links to the parent groups
            GroupInfo info =
                    getGroupInfo(getAtnProviderDescriptionById(authenticationProvider), groupName, locale);
            // Parent links are undone with the parent as container and this group as the member,
            // the same order updateGroupInformation uses for removal.
            Iterator i = info.getParentGroups().iterator();
            while (i.hasNext()) {
                String parent = (String)i.next();
                removeGroupMemberFromGroup(amp, parent, groupName, locale);
            }
            // remove all member groups
            List allMembers = new ArrayList();
            // Member groups are copied into a new list before iterating, so the loop does not walk
            // the list object held by info while links are being removed; here this group is the
            // container and each member is unlinked from it.
            allMembers.addAll(info.getMemberGroups());
            Iterator i1 = allMembers.iterator();
            while (i1.hasNext()) {
                String member = (String)i1.next();
                removeGroupMemberFromGroup(amp, groupName, member, locale);
            }
            // remove all member users
            allMembers = new ArrayList();
            // Member users get the same treatment: copied first, then each removed from this group
            // through removeUserFromGroup.
            allMembers.addAll(info.getMemberUsers());
            Iterator i2 = allMembers.iterator();
            while (i2.hasNext()) {
                String member = (String)i2.next();
                removeUserMemberFromGroup(amp, groupName, member, locale);
            }
            // finally remove the group
            amp.removeGroup(groupName);
        } catch (InvalidGroupnameException e) {
            log(UserSecurityLogger.invalidNameLoggable(groupName), locale);
            throw e;
        } catch (OperationNotSupportedException e) {
            log(UserSecurityLogger.operationNotSupportedLoggable("getParentGroups", authenticationProvider, groupName), locale);
            throw e;
        } catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("getParentGroups", e.getMessage(), authenticationProvider, groupName), locale);
            throw e;
        } catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("getParentGroups", authenticationProvider, groupName), locale);
            throw e;
        }
    }

    public static List getUserNames(String authenticationProviderByUniqueId, String userPattern, Locale locale)
        throws OperationNotSupportedException, UserManagementException, ProviderMgmtException {
        Utils.debug("UserManagementHelper:getUserNames: atnProvider=" + authenticationProviderByUniqueId + " userPattern=" + userPattern);
        try {
            AtnManagerProxy amp = getAuthenticationProviderById(authenticationProviderByUniqueId);
            // Integer.MAX_VALUE, the largest int, is passed as the numeric argument so no smaller
            // bound is requested; the list comes back from the proxy unchanged.
            return amp.getUserNames(userPattern, Integer.MAX_VALUE);
        } catch (OperationNotSupportedException e) {
            log(UserSecurityLogger.operationNotSupportedLoggable("getUserNames", authenticationProviderByUniqueId, ""), locale);
            throw e;
        } catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("getUserNames", e.getMessage(), authenticationProviderByUniqueId, ""), locale);
            throw e;
        } catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("getUserNames", authenticationProviderByUniqueId, ""), locale);
            throw e;
        }
    }

    public static List getGroupNames(String authenticationProviderByUniqueId, String groupPattern)
            throws OperationNotSupportedException, UserManagementException, ProviderMgmtException {
        Utils.debug("UserManagementHelper:getGroupNames: atnProvider=" + authenticationProviderByUniqueId + " groupPattern=" + groupPattern);
        Locale locale = Locale.getDefault();
        try {
            AtnManagerProxy amp = getAuthenticationProviderById(authenticationProviderByUniqueId);
            // Shares the private overload with searchGroups, so both list group names with the
            // same fixed arguments.
            return getGroupNames(amp, groupPattern);
        } catch (OperationNotSupportedException e) {
            log(UserSecurityLogger.operationNotSupportedLoggable("getGroupNames", authenticationProviderByUniqueId, ""), locale);
            throw e;
        } catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("getGroupNames", e.getMessage(), authenticationProviderByUniqueId, ""), locale);
            throw e;
        } catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("getGroupNames", authenticationProviderByUniqueId, ""), locale);
            throw e;
        }
    }

    public static List getAllGroupNames(String authenticationProviderUniqueId)
        throws OperationNotSupportedException, UserManagementException, ProviderMgmtException {
        Utils.debug("UserManagementHelper:getAllGroupNames: atnProvider=" + authenticationProviderUniqueId);
        Locale locale = Locale.getDefault();
        List groupNames = new ArrayList();
        try {
            AtnProviderDescription atnProviderDesc = getAtnProviderDescription(authenticationProviderUniqueId);
            AtnManagerProxy atnProxy = new AtnManagerProxy(atnProviderDesc);
            // The proxy's answer replaces the empty list built above, and a null answer becomes a
            // fresh empty list, so callers can iterate without a null check.
            groupNames = atnProxy.getAllGroupNames();
            if (groupNames == null)
                groupNames = new ArrayList();
            return groupNames;
        } catch (OperationNotSupportedException e) {
            log(UserSecurityLogger.operationNotSupportedLoggable("getGroupNames", authenticationProviderUniqueId, ""), locale);
            throw e;
        } catch (UserManagementException e) {
            log(UserSecurityLogger.userManagementErrorLoggable("getGroupNames", e.getMessage(), authenticationProviderUniqueId, ""), locale);
            throw e;
        } catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("getGroupNames", authenticationProviderUniqueId, ""), locale);
            throw e;
        }
    }

    /**
     * Creates the unique id used to identify the authentication provider.
     * @param desc Description of the authentication provider.
     */
    public static String getProviderUniqueId(AtnProviderDescription desc) {
        // The id combines display name and version through AtnSecurityMgmtHelper, the same helper
        // whose findProviderByUniqueName turns ids back into descriptions in the lookup methods
        // below.
        return AtnSecurityMgmtHelper.getProviderUniqueName(desc.getDisplayName(), desc.getVersion());
    }


    // ***********************************************************************************************
    // *
    // *  Authentication Provider Helper methods
    // *
    // ***********************************************************************************************

    /**
     * Determines the authentication provider given its unique id.
     */
    public static AtnProviderDescription getAtnProviderDescription(String uniqueId) throws ProviderMgmtException {
        // Unlike the private getAtnProviderDescriptionById, this public lookup logs a
        // ProviderMgmtException (with the default locale and an empty name slot) before
        // rethrowing; callers that catch it too log it a second time.
        Locale locale = Locale.getDefault();
        try {
            return AtnSecurityMgmtHelper.findProviderByUniqueName(uniqueId);
        } catch (ProviderMgmtException e) {
            log(UserSecurityLogger.notEnoughPrivilegesLoggable("getAtnProviderDescription", uniqueId, ""), locale);
            throw e;
        }
    }

    public static String getAtnProviderDescriptionDisplayName(String uniqueId) {
        // There is no try and no throws clause. Java requires checked exceptions to be declared,
        // so any failure from findProviderByUniqueName reaches the caller as an unchecked
        // exception with no log entry.
        return AtnSecurityMgmtHelper.findProviderByUniqueName(uniqueId).getDisplayName();
    }

    // Only logs the call; no properties are stored.
    public static void setResourceProperties(String resourceName, String propertySetName, String propertyName, String propertyValue, boolean isUser)
            throws UserManagementException, ProviderMgmtException {
        Utils.debug("UserManagementHelper:addResourceProperties: resourceName=" + resourceName + " isUser=" + isUser);
    }

    /**
     * Builds a new list on each call from the current provider descriptions, keeping their order;
     * searchUsers and searchGroups do not apply this filter and search every provider.
     */
    public static List getReadWriteProviders() {
        List providers = AtnSecurityMgmtHelper.getProviders();
        ArrayList readWriteProviders = new ArrayList();
        for (int i=0; i<providers.size(); i++) {
            AtnProviderDescription desc = (AtnProviderDescription)providers.get(i);
            // 2 marks a read/write management capability
            if (desc.getProviderMgmtCapability()==2)
                readWriteProviders.add(desc);
        }
        return readWriteProviders;
    }

    /**
     * Updates the password and the group memberships of a user, collecting error messages.
     */
    public static void updateUserInformation(UserInfo info, List /*String*/ errorMessages, Locale locale) {
        // The password step and the group step are independent: a failed password change adds one
        // message, and the method still goes on to reconcile groups.
        try {
            //update password if specified
            if (info.getPassword()!=null && info.getPassword().trim().length()>0) {
                changeUserPassword(info.getUniqueAtnProvider(), info.getUserName(), info.getPassword());
            }

        } catch (Exception e) {
            log(UserSecurityLogger.userManagementErrorLoggable("updateUserInformation", e.getMessage(),  "", ""), locale);
            // The message added is fixed localized text; the underlying cause reaches only the
            // log.
            errorMessages.add(UserManagementText.UM_ERR_USER_PASSWORD_UPDATE.get(locale));
        }
        // now verify the groups
        List groupsToBeAdded = new ArrayList();
        List groupsAlreadyIn;
        try {
            // Both the current memberships and the requested list are read before any change; if
            // either read fails, one generic message is added and no membership is changed.
            AtnManagerProxy proxy = getAuthenticationProviderById(info.getUniqueAtnProvider());
            groupsAlreadyIn = proxy.getGroupNamesForUser(info.getUserName());
            groupsToBeAdded = Arrays.asList(Utils.getChooserParameters(info.getGroups()));
        } catch (Exception e) {
            log(UserSecurityLogger.userManagementErrorLoggable("updateUserInformation", e.getMessage(),  "", ""), locale);
            // The message reuses the remove-from text, with the literal "group" as its argument.
            errorMessages.add(UserManagementText.UM_ERR_FAILED_TO_REMOVE_USER_FROM.get(locale, new Object[]{"group"}));
            return;
        }
        // Reconciles by difference. Example: current {A, B} and requested {B, C}: the first loop
        // adds C and skips B as already present, and the second loop removes A, leaving {B, C}.
        // Each failing group adds its own message and the loop continues with the next group.
        if (groupsToBeAdded!=null && groupsToBeAdded.size()>0) {
            Iterator i = groupsToBeAdded.iterator();
            while (i.hasNext()) {
                String group = (String)i.next();
                // Membership is tested with List.contains, which uses String.equals, so names must
                // match exactly, including case.
                if (!groupsAlreadyIn.contains(group)) {
                    try {
                        addUserMemberToGroup(info.getUniqueAtnProvider(), group, info.getUserName());
                    } catch (Exception e) {
                        log(UserSecurityLogger.userManagementErrorLoggable("updateUserInformation", e.getMessage(), "", ""), locale);
                        errorMessages.add(UserManagementText.UM_ERR_FAILED_TO_ADD_USER_TO.get(locale, new Object[]{group}));
                    }
                }
            }
            // now remove user from the other groups
            Iterator i1 = groupsAlreadyIn.iterator();
            while (i1.hasNext()) {
                String group = (String)i1.next();
                if (!groupsToBeAdded.contains(group)) {
                    try {
                        removeUserMemberFromGroup(info.getUniqueAtnProvider(), group, info.getUserName(), locale);
                    } catch (Exception e) {
                        log(UserSecurityLogger.userManagementErrorLoggable("updateUserInformation", e.getMessage(), "", ""), locale);
                        errorMessages.add(UserManagementText.UM_ERR_FAILED_TO_REMOVE_USER_FROM.get(locale, new Object[]{group}));
                    }
                }
            }
        } else {
            // remove from the old groups
            Iterator i = groupsAlreadyIn.iterator();
            // An empty request means the user should belong to no group, so every current
            // membership is removed; with current {A, B}, both A and B are dropped.
            while (i.hasNext()) {
                String group = (String)i.next();
                try {
                    removeUserMemberFromGroup(info.getUniqueAtnProvider(), group, info.getUserName(), locale);
                } catch (Exception e) {
                    log(UserSecurityLogger.userManagementErrorLoggable("updateUserInformation", e.getMessage(), "", ""), locale);
                    errorMessages.add(UserManagementText.UM_ERR_FAILED_TO_REMOVE_USER_FROM.get(locale, new Object[]{group}));
                }
            }
        }

    }

    /**
     * Applies the same reconciliation as updateUserInformation to a group's parent groups rather
     * than to a user's memberships, adding messages to msgs instead of throwing.
     */
    public static void updateGroupInformation(GroupInfo info, List msgs, Locale locale) {
        // now verify the groups
        List groupsToBeAdded = new ArrayList();
        try {
            // groups of which group is already part of
            List groupsAlreadyIn = getParentGroups(info.getUniqueAtnProvider(), info.getGroupName(), locale);
            // Unlike updateUserInformation, everything shares one outer try, so a failure while
            // reading the parent groups or the chooser list adds one message and ends the update.
            groupsToBeAdded = Arrays.asList(Utils.getChooserParameters(info.getGroups()));
            if (groupsToBeAdded!=null && groupsToBeAdded.size()>0) {
                Iterator i = groupsToBeAdded.iterator();
                while (i.hasNext()) {
                    String group = (String)i.next();
                    if (!groupsAlreadyIn.contains(group)) {
                        try {
                            // Makes the chosen group a parent of this group, container first; with
                            // parents {P} and chosen {P, Q}, this group is added to Q only.
                            addGroupMemberToGroup(info.getUniqueAtnProvider(), group, info.getGroupName());
                        } catch (Exception e) {
                            log(UserSecurityLogger.userManagementErrorLoggable("updateGroupInformation", e.getMessage(), "", ""), locale);
                            msgs.add(UserManagementText.UM_ERR_GROUP_ADD_FAILED.get(locale, info.getGroupName(), group));
                        }
                    }
                }
                // now remove group from the other groups
                Iterator i1 = groupsAlreadyIn.iterator();
                while (i1.hasNext()) {
                    String group = (String)i1.next();
                    if (!groupsToBeAdded.contains(group)) {
                        try {
                            // A new proxy is looked up for each removal. Parents missing from the
                            // chosen list are unlinked, so with parents {P, R} and chosen {P, Q}
                            // only R is removed.
                            removeGroupMemberFromGroup(getAuthenticationProviderById(info.getUniqueAtnProvider()), group, info.getGroupName(), locale);
                        } catch (Exception e) {
                            log(UserSecurityLogger.userManagementErrorLoggable("updateGroupInformation", e.getMessage(), "", ""), locale);
                            msgs.add(UserManagementText.UM_ERR_GROUP_GROUP_REMOVE_FAILED.get(locale, new Object[]{group}));
                        }
                    }
                }
            } else {
                // remove from the old groups
                Iterator i = groupsAlreadyIn.iterator();
                while (i.hasNext()) {
                    String group = (String)i.next();
                    try {
                        // With nothing chosen, every current parent link is removed, leaving the
                        // group with no parents.
                        removeGroupMemberFromGroup(getAuthenticationProviderById(info.getUniqueAtnProvider()), group, info.getGroupName(), locale);
                    } catch (Exception e) {
                        log(UserSecurityLogger.userManagementErrorLoggable("updateGroupInformation", e.getMessage(), "", ""), locale);
                        msgs.add(UserManagementText.UM_ERR_GROUP_GROUP_REMOVE_FAILED.get(locale, new Object[]{group}));
                    }
                }                
            }
        } catch (Exception e) {
            log(UserSecurityLogger.userManagementErrorLoggable("updateGroupInformation", e.getMessage(), "", ""), locale);
            // Same fixed remove-failure text with the literal "group" argument as in
            // updateUserInformation.
            msgs.add(UserManagementText.UM_ERR_GROUP_GROUP_REMOVE_FAILED.get(locale, new Object[]{"group"}));
        }
        
    }

    /**
     * Looks up a new proxy on each call; updateUserInformation catches and reports any failure per
     * group.
     */
    private static void addUserMemberToGroup(String authenticationProvider, String groupName, String member)
            throws ProviderMgmtException, OperationNotSupportedException, UserManagementException {
        AtnManagerProxy amp = getAuthenticationProviderById(authenticationProvider);
        amp.addUserToGroup(groupName, member);
    }

    /**
     * Group first and member second, as in addUserMemberToGroup; updateGroupInformation passes the
     * parent as groupName and the edited group as member.
     */
    private static void addGroupMemberToGroup(String authenticationProvider, String groupName, String member)
            throws ProviderMgmtException, OperationNotSupportedException, UserManagementException {
        AtnManagerProxy amp = getAuthenticationProviderById(authenticationProvider);
        amp.addGroupToGroup(groupName, member);
    }

    /**
     * Retrieves the user information object.
     */
    private static UserInfo getUserInfo(AtnManagerProxy amp, String userName, Locale locale)
            throws OperationNotSupportedException, UserManagementException {        
        // Builds the info locally from the name, a null second argument and the proxy's unique
        // name; no existence check is made on the user.
        return new UserInfo(userName, null, amp.getUniqueName());
    }

    /**
     * Determines the authentication provider given its unique id.
     */
    private static AtnProviderDescription getAtnProviderDescriptionById(String authenticationProviderUnique)
            throws ProviderMgmtException, UserManagementException {
        AtnProviderDescription apd = null;
        // Returns the lookup result as is without logging, so the public getGroupInfo and
        // searchGroups log failures through their own catches.
        apd = AtnSecurityMgmtHelper.findProviderByUniqueName(authenticationProviderUnique);
        return apd;
    }

    private static AtnManagerProxy getAuthenticationProviderById(String authenticationProviderUnique)
            throws ProviderMgmtException, UserManagementException {
        AtnProviderDescription apd = null;
        // The lookup result goes straight into a new proxy; nothing is logged here, leaving that
        // to the catches of the public callers.
        apd = AtnSecurityMgmtHelper.findProviderByUniqueName(authenticationProviderUnique);
        return new AtnManagerProxy(apd);
    }

    /**
     * Rollback helper for createUser: any exception from the removal is logged with empty provider
     * and user slots and then swallowed, so the caller can rethrow the exception that started the
     * rollback.
     */
    private static void removeUserNoThrow(AtnManagerProxy amp, String userName) {
        Locale locale = Locale.getDefault();
        try {
            amp.removeUser(userName);
        } catch (Exception e) {
            // does not matter
            log(UserSecurityLogger.userManagementErrorLoggable("removeUserNoThrow", e.getMessage(), "", ""), locale);
        }
    }

    private static void removeUserMemberFromGroup(AtnManagerProxy amp, String groupName, String member, Locale locale)
            throws OperationNotSupportedException, UserManagementException {
        // Nothing is logged here; failures propagate to the callers, which log them or collect
        // messages.
        amp.removeUserFromGroup(groupName, member);
    }

    private static void removeGroupMemberFromGroup(AtnManagerProxy amp, String groupName, String member, Locale locale)
            throws OperationNotSupportedException, UserManagementException {
        // Container first: groupName is the group that loses member.
        amp.removeGroupFromGroup(groupName, member);
    }

    private static void removeUserMemberFromGroup(String authenticationProvider, String groupName, String member, Locale locale)
            throws ProviderMgmtException, OperationNotSupportedException, UserManagementException {
        // Resolves a new proxy, then delegates to the proxy overload above.
        AtnManagerProxy amp = getAuthenticationProviderById(authenticationProvider);
        removeUserMemberFromGroup(amp, groupName, member, locale);
    }

    private static void changeUserPassword(String authenticationProvider, String userName, String newPassword)
            throws ProviderMgmtException, InvalidPasswordException, OperationNotSupportedException {
        AtnManagerProxy amp = getAuthenticationProviderById(authenticationProvider);
        // The proxy's exceptions propagate to updateUserInformation, which turns any of them into
        // the password-update message.
        amp.setPassword(userName, newPassword);
    }

    /**
     * Retrieves the calendar names.
     */
    public static String[] getAllCalendarNames() throws Exception {
        // Fixed two-element array in this order; nothing is looked up.
        String[] s = new String[2];
        s[0] = "System";
        s[1] = "Business";
        return s;
    }

    /**
     * Retrieves the member groups for a given user.
     */
    private static List getMemberGroups(AtnManagerProxy amp, String userName, Locale locale)
            throws OperationNotSupportedException, UserManagementException {
        return amp.getGroupNamesForUser(userName);
    }

    /**
     * Retrieves the group information object.
     */
    private static GroupInfo getGroupInfo(AtnProviderDescription desc, String groupName, Locale locale)
            throws OperationNotSupportedException, UserManagementException, ProviderMgmtException {
        AtnManagerProxy amp = new AtnManagerProxy(desc);
        // GroupInfo receives the proxy; removeGroup later reads the parent groups, member groups
        // and member users from this object.
        return new GroupInfo(groupName, amp);
    }

    /**
     * Retrieves the user names matching the given pattern.
     */
    private static List getUserNames(AtnManagerProxy amp, String userPattern, Locale locale)
            throws OperationNotSupportedException, UserManagementException {
        // Same Integer.MAX_VALUE bound as the public getUserNames; locale plays no part in the
        // call.
        return amp.getUserNames(userPattern, Integer.MAX_VALUE);
    }

    private static List getGroupNames(AtnManagerProxy amp, String groupPattern)
            throws OperationNotSupportedException, UserManagementException {
        // The public getGroupNames and searchGroups both list names through here, so a change to
        // these arguments affects both.
        return amp.getGroupNames(groupPattern, false, Integer.MAX_VALUE);
    }


    /**
     * Rollback helper for createGroup, called only when that call created the group; removal
     * failures are logged and swallowed so the caller sees the original exception.
     */
    private static void removeGroupNoThrow(AtnManagerProxy amp, String groupName) {
        Locale locale = Locale.getDefault();
        try {
            amp.removeGroup(groupName);
        } catch (Exception e) {
            // does not matter
            log(UserSecurityLogger.userManagementErrorLoggable("removeGroupNoThrow", e.getMessage(), "", ""), locale);
        }
    }

    /**
     * Retrieves the calendar names, return the result as string. An empty result indicates an error.
     */
    public static String[] getAllCalendarNamesAsString() {
        String[] calNames = new String[0];
        try {
            // Any exception leaves calNames as the zero-length array, so callers can test for
            // length 0 instead of catching.
            calNames = getAllCalendarNames();
        }
        catch (Exception e1) {} // return an empty result
        return calNames;
    }

    /**
     * Fetches the parent groups for a given group.
     */
    private static List getParentGroups(AtnProviderDescription atnProviderDesc, String grpName, Locale locale)
            throws UserManagementException, ProviderMgmtException 
    {
        // Same GroupProvider route as the public getParentGroups, but starting from a description
        // and without logging.
        GroupProvider groupProvider = new GroupProvider(atnProviderDesc.getProviderMBean());
        return groupProvider.getParentGroupNames(grpName);
    }

    /**
     * Checks whether the value is a usable wildcard pattern: no blanks or '?', and '*' only at the end.
     */
    public static final boolean isMBeanStyleWildcard(String value) {
        // Get out of here quick for bad arguments
        if (value == null || value.trim().length() == 0 ||
                value.indexOf(' ') != -1 || value.indexOf('?') != -1)
            return false;
        // allow single * only at the end of the expression
        int i = value.indexOf('*');
        // Only the first '*' is checked: "abc*" gives index 3, which equals length-1, so true;
        // "a*c" gives 1 against 2, so false; "*" gives 0 against 0, so true; "a**" gives 1 against
        // 2, so false; "abc" has none, so true. Null, blank, "a b" and "a?" were already rejected
        // above.
        if (i == -1)
            return true;
        else if (i == value.length() - 1)
            return true;
        else
            return false;
    }

    // ***********************************************************************************************
    // *
    // *  Private helper methods
    // *
    // ***********************************************************************************************

    /**
     * Logs the localized text of the loggable as an error.
     */
    private static void log(Loggable loggable, Locale locale) {
        // Renders the message in the given locale and writes it at error level on the shared
        // stream; most catches in this class end here before rethrowing or collecting a message.
        log.error(loggable.getMessage(locale));
    }

}
