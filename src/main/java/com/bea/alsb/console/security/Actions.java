/*
 * Declares the command ids for the security policy pages of the console. Each id pairs the
 * security main group with a request path and one of two permissions: viewing or editing web
 * service policies. Because the interface extends Constants, any implementer also gets the shared
 * parameter, attribute and forward names without qualifying them.
 */
package com.bea.alsb.console.security;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public interface Actions extends Constants {

    public static final CommandId ACTION_VIEW_ALL = new CommandId(Group.SECURITY_MAIN,
    		"/ViewSecurityPolicies",
    		AuthorizationConstants.VIEW_WS_POLICY);

    public static final CommandId ACTION_VIEW_ALL_PG_OR_SORT = new CommandId(Group.SECURITY_MAIN,
    		"/ViewSecurityPoliciesPgOrSort", AuthorizationConstants.VIEW_WS_POLICY);

			/**
			 * Only the edit steps and the manage action require edit permission. Every other
			 * command here requires view permission.
			 */
			public static final CommandId ACTION_EDIT_SECURITY_POLICY_STEP1 =
				new CommandId(Group.SECURITY_MAIN, "/EditSecurityPolicyStep1", AuthorizationConstants.EDIT_WS_POLICY);

			/**
			 * This id and VIEW_SECURITY_POLICY share the path /ManageSecurityPolicies but differ
			 * in permission and in the extra true argument. A lookup by path alone cannot tell the
			 * two apart.
			 */
			public static final CommandId ACTION_MANAGE_SECURITY_POLICY =
				new CommandId(Group.SECURITY_MAIN, "/ManageSecurityPolicies", true, AuthorizationConstants.EDIT_WS_POLICY);

    public static final CommandId VIEW_SECURITY_POLICY =
        new CommandId(Group.SECURITY_MAIN, "/ManageSecurityPolicies", AuthorizationConstants.VIEW_WS_POLICY);

    /**
     * This id and ACTION_MANAGE_SECURITY_POLICY are the only ones built with the extra true
     * argument.
     */
    public static final CommandId EDIT_SECURITY_POLICY =
        new CommandId(Group.SECURITY_MAIN, "/EditSecurityPolicy", true, AuthorizationConstants.EDIT_WS_POLICY);

    public static final CommandId BROWSE_POLICIES =
    		new CommandId(Group.SECURITY_MAIN, "/BrowsePolicies", AuthorizationConstants.VIEW_WS_POLICY);

    public static final CommandId BROWSE_POLICIES_TASK =
    		new CommandId(Group.SECURITY_MAIN, "/PolicyBrowserTask", AuthorizationConstants.VIEW_WS_POLICY);

    public static final CommandId BROWSE_POLICIES_PG_SORT =
    		new CommandId(Group.SECURITY_MAIN, "/PolicyBrowserPgSort", AuthorizationConstants.VIEW_WS_POLICY);

    /**
     * These three owsm ids mirror the three BROWSE_POLICIES ids one for one, each with its own
     * path and the same view permission.
     */
    public static final CommandId BROWSE_OWSM_POLICIES =
      		new CommandId(Group.SECURITY_MAIN, "/BrowseOwsmPolicies", AuthorizationConstants.VIEW_WS_POLICY);

    public static final CommandId BROWSE_OWSM_POLICIES_TASK =
      		new CommandId(Group.SECURITY_MAIN, "/OwsmPolicyBrowserTask", AuthorizationConstants.VIEW_WS_POLICY);

    public static final CommandId BROWSE_OWSM_POLICIES_PG_SORT =
      		new CommandId(Group.SECURITY_MAIN, "/OwsmPolicyBrowserPgSort", AuthorizationConstants.VIEW_WS_POLICY);

}
