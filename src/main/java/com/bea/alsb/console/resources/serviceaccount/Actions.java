/*
 * Defines the console's service-account commands as shared constants. Each one is a CommandId that
 * pairs the SVC_ACCOUNTS_MAIN group with a path starting with a slash and an authorization
 * constant. The constants are built once, when the class is initialized, and every reference to
 * them sees the same instances. Commands that view, browse, page or sort use VIEW_SVC_ACCOUNT and
 * the three-argument constructor. Commands that manage or submit changes use EDIT_SVC_ACCOUNT and
 * the four-argument form with true.
 */
package com.bea.alsb.console.resources.serviceaccount;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

/**
 * Nothing here is instantiated or mutated; the class is only a holder for static final command
 * fields.
 */
public class Actions {
  /**
   * The two list commands differ only in their path strings; both need view permission only.
   */
  public static final CommandId ACTION_VIEWALL_SVCACCOUNT = 
                  new CommandId(Group.SVC_ACCOUNTS_MAIN, "/ViewAllServiceAccounts", 
                                AuthorizationConstants.VIEW_SVC_ACCOUNT);
  public static final CommandId ACTION_VIEWALL_SVCACCOUNT_PG_OR_SORT = 
                  new CommandId(Group.SVC_ACCOUNTS_MAIN, "/ViewAllServiceAccountsPgOrSort", 
                                AuthorizationConstants.VIEW_SVC_ACCOUNT);
  public static final CommandId ACTION_VIEW_SVCACCOUNT = 
                  new CommandId(Group.SVC_ACCOUNTS_MAIN, "/ViewServiceAccounts", 
                                AuthorizationConstants.VIEW_SVC_ACCOUNT);
  /**
   * This command and the next five are the only ones that pass true as the third argument, and
   * they are also the only ones that require EDIT_SVC_ACCOUNT.
   */
  public static final CommandId ACTION_MANAGE_SVCACCOUNT = 
                  new CommandId(Group.SVC_ACCOUNTS_MAIN, "/ManageServiceAccounts", true,
                                AuthorizationConstants.EDIT_SVC_ACCOUNT);
  public static final CommandId ACTION_SUBMIT_EDIT_SVCACCOUNT = 
                  new CommandId(Group.SVC_ACCOUNTS_MAIN, "/SubmitEditServiceAccount", true,
                                AuthorizationConstants.EDIT_SVC_ACCOUNT);
  
  public static final CommandId ACTION_SUBMIT_SVCACCOUNT_DETAILS =
                  new CommandId(Group.SVC_ACCOUNTS_MAIN, "/SubmitServiceAccountDetails", true,
                                AuthorizationConstants.EDIT_SVC_ACCOUNT);
  
  public static final CommandId ACTION_SUBMIT_STATIC_CREDS =
                  new CommandId(Group.SVC_ACCOUNTS_MAIN, "/SubmitStaticCreds", true,
                                AuthorizationConstants.EDIT_SVC_ACCOUNT);
  
  public static final CommandId ACTION_SUBMIT_EDIT_REMOTE_USER = 
                  new CommandId(Group.SVC_ACCOUNTS_MAIN, "/SubmitEditRemoteUser", true,
                                AuthorizationConstants.EDIT_SVC_ACCOUNT);
  
  public static final CommandId ACTION_SUBMIT_CREDENTIAL_MAP = 
                  new CommandId(Group.SVC_ACCOUNTS_MAIN, "/SubmitCredentialMap", true,
                                AuthorizationConstants.EDIT_SVC_ACCOUNT);

  /**
   * The browser, task and browser paging commands are a second view-only family, with paths
   * separate from the ViewAll ones above.
   */
  public static final CommandId ACTION_SVCACCOUNT_BROWSER_PORTLET = 
                  new CommandId(Group.SVC_ACCOUNTS_MAIN, "/ServiceAccountsBrowser",
                                AuthorizationConstants.VIEW_SVC_ACCOUNT);

  public static final CommandId ACTION_SVCACCOUNT_TASK = 
                  new CommandId(Group.SVC_ACCOUNTS_MAIN, "/ServiceAccountsBrowserTask",
                                AuthorizationConstants.VIEW_SVC_ACCOUNT);

  public static final CommandId ACTION_SVCACCOUNT_PG_SORT = 
                  new CommandId(Group.SVC_ACCOUNTS_MAIN, "/ServiceAccountsBrowserPgSort",
                                AuthorizationConstants.VIEW_SVC_ACCOUNT);

  /**
   * Both sort commands use the three-argument form, so like every command built without the
   * boolean they require only VIEW_SVC_ACCOUNT.
   */
  public static final CommandId ACTION_SORT_CRED_ENTRIES = 
                  new CommandId(Group.SVC_ACCOUNTS_MAIN, "/SortCredEntries",
                                AuthorizationConstants.VIEW_SVC_ACCOUNT);
  
  public static final CommandId ACTION_SORT_REMOTE_USERS = 
                  new CommandId(Group.SVC_ACCOUNTS_MAIN, "/SortRemoteUsers",
                                AuthorizationConstants.VIEW_SVC_ACCOUNT);

  /**
   * The body is empty. Calling it still makes the JVM initialize Actions if that has not yet
   * happened, which constructs every CommandId field above.
   */
  public static void initCommands() {}
  
  
}
