/*
 * CommandId describes a console command and registers it in a static map shared across threads,
 * keyed by its action name, its action URL, or both, so getCommandIdFromAction can resolve a
 * request's action back to its command. Every command carries a required ConsoleResourceAction,
 * and may carry a group and a lockable flag. isCommandEnabled first requires a user session for
 * lockable commands, then asks the realm's authorization manager, obtained under the kernel
 * identity, whether the current subject may use the command's resource.
 */
package com.bea.alsb.console.common.support;

import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.sb.security.ConsoleResourceAction;
import com.bea.wli.security.resource.ConsoleResource;

import java.security.AccessController;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.AuthorizationManager;
import weblogic.security.service.ContextHandler;
import weblogic.security.service.PrivilegedActions;
import weblogic.security.service.SecurityService;
import weblogic.security.service.SecurityServiceManager;

public final class CommandId {

    /**
     * A later command registered under the same key replaces the earlier one.
     */
    private static Map<String, CommandId> map = Collections.synchronizedMap(new HashMap<String, CommandId>());

    public static final String COMMAND_PARAM = "c";
    public static final String ACTION_PARAM = "_actionOverride";

    private Group _group;
    private String _action;
    private boolean _lockable;
    public static final boolean LOCKABLE = true;

    private final ConsoleResourceAction _authAction;
    private String _actionURL = null;

    public CommandId(String actionURL, Group group, ConsoleResourceAction authAction) {
        this(actionURL, group, false, authAction);
    }

    /**
     * The other constructor runs first and sets _action to null, so any group registration there
     * receives a null action. The URL and any action derived from it become separate map keys.
     */
    public CommandId(String actionURL, Group group, boolean lockable, ConsoleResourceAction authAction) {
        this(group, null, lockable, authAction);
        this._actionURL = actionURL;
        map.put(_actionURL, this);
        // For "/x?_actionOverride=/mod/doEdit&y=1", s becomes "_actionOverride=/mod/doEdit&y=1",
        // then "/doEdit&y=1" at the last '/', then "/doEdit" before the '&'. A '/' after the '&'
        // would move that cut point.
        int ix = _actionURL.indexOf(ACTION_PARAM);
        if (ix >= 0) {
           String s = _actionURL.substring(ix);
           ix = s.lastIndexOf('/');
           s = s.substring(ix);
           ix = s.indexOf('&');
           if (ix > 0) s = s.substring(0, ix);
           this._action = s;
           map.put(_action, this);
        }
    }

    public CommandId(Group group, String action, ConsoleResourceAction authAction) {
        this(group, action, false, authAction);
    }

    /**
     * Each constructor delegates here, so a null authAction always fails construction.
     */
    public CommandId(Group group, String action, boolean lockable, ConsoleResourceAction authAction) {

        if (authAction == null) {
            throw new IllegalArgumentException("Internal Error: null ConsoleResourceAction argument passed to CommandId constructor.");
        }

        this._group = group;
        this._action = action;
        this._lockable = lockable;
        this._authAction = authAction;
        if (this._group != null) this._group.registerAction(action);
        if (action != null) map.put(action, this);
    }

    public String getAction() {
        // Commands built from a URL with no override parameter report their URL as the action.
        if (null == this._action)
          return _actionURL;
        else
          return _action;
    }

    public String getActionURL() {
        return _actionURL;
    }

    public String getActionPathWithPrefix() {
        // Yields null when there is no group or no action name, including URL-only commands.
        if (getGroup() != null && _action != null)
            return getGroup().getModulePrefix() + _action;
        else
            return null;
    }

    public boolean isLockable() {
        return this._lockable;
    }

    public Group getGroup() {
        return this._group;
    }

    /**
     * The session check runs first, so the authorization lookup is skipped for a lockable command
     * with no session.
     */
    public boolean isCommandEnabled(HttpServletRequest req) {
        boolean enabled = true;

        // Lockable commands need an active session for the current user
        if (isLockable() && JMXHelper.getSessionForCurrentUser() == null) {
            enabled = false;
        }

        if (enabled && !isAccessAllowed()) {
            enabled = false;
        }
        return enabled;
    }

    public static CommandId getCommandIdFromAction(String aName) {
        // Accepts either an action name or a full action URL, since both are registered as keys.
        return (map == null) ? null : map.get(aName);
    }

    /**
     * Determines whether the action passed in is the same as the
     * action used to construct this CommandId.
     */
    public boolean equals(CommandId source) {
        // For a URL-only source, getAction returns its URL, so it can only match an identical
        // _action string.
        if (_action == null || source == null) return false;
        return _action.equals(source.getAction());
    }

    /**
     * Determines whether the action passed in is the same as the
     * action used to construct this CommandId.
     *
     */
    public boolean equals(String source) {
        if (_action == null || source == null) return false;
        return _action.equals(source);
    }

    public boolean isAccessAllowed() {

        boolean allow = false;
        if (_authAction != null) {
            AuthorizationManager mgr = getAuthorizationManager();
            // The current subject is read with kernel privileges, and access is decided from the
            // command's resource alone.
            AuthenticatedSubject subject =
                SecurityServiceManager.getCurrentSubject(KERNELID);
            ConsoleResource resource = _authAction.getResource();
            ContextHandler ctxHandler = null; // Use a null context handler
            allow = mgr.isAccessAllowed(subject, resource, ctxHandler);
        } else {
            // Always deny for null ConsoleResource
            allow = false;
        }
        return allow;
    }

    //
    // Security
    //

    /**
     * Private reference to a kernel subject.
     */
    private static final AuthenticatedSubject KERNELID =
       (AuthenticatedSubject)
        AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

    private static AuthorizationManager _atzMgr;
    /**
     * The manager is cached after the first successful lookup. If the lookup fails, the exception
     * leaves the cache null, so the next call tries again.
     */
    private static AuthorizationManager getAuthorizationManager() {
        if (_atzMgr == null) {
            String realm = SecurityServiceManager.getDefaultRealmName();
            _atzMgr = (AuthorizationManager)
                SecurityServiceManager.getSecurityService(
                    KERNELID, realm, SecurityService.ServiceType.AUTHORIZE);
            if (_atzMgr == null) {
                throw new RuntimeException("could not get the AuthorizationManager");
            }
        }
        return _atzMgr;
    }

    @Override
    public String toString() {
        String authAction = "";
        if (_authAction != null) {
            ConsoleResource resource = _authAction.getResource();
            authAction = resource.getPathName() + "." + resource.getActionName();
        }
        // The result looks like
        // "CommandId:group=<prefix>:action=<action>:lockable=<flag>:authAction=<path>.<actionName>".
        return "CommandId:group="+((_group != null) ? _group.getModulePrefix() : "group=null")+
               ":action="+_action+
               ":lockable="+_lockable+
               ":authAction=" + authAction;
    }

    /**
     * Each key is logged together with its command's toString text.
     */
    private static void dumpMap() {
        Utils.debug("**** DUMPING CommandId MAP ****");
        for(String key : map.keySet())
            Utils.debug(key+"=>"+map.get(key));
    }
}
