/*
 * Declares the command identifiers for the proxy server console pages. Each one pairs the
 * PROXY_SERVER_MAIN group with an action path and the authorization constant that gates it. The
 * create, edit, delete and add-host commands pass an extra true argument, and the rest use the
 * shorter constructor. The fields are static, so none of them exists until the class loads, and
 * calling initCommands forces that load.
 */
package com.bea.alsb.console.proxyserver;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public final class Actions {
  public static final CommandId VIEW_ALL_PROXY_SERVERS  =
    new CommandId(Group.PROXY_SERVER_MAIN, "/ViewAllProxyServers", AuthorizationConstants.VIEW_PROXY_SERVER);
  public static final CommandId MANAGE_PROXY_SERVER =
    new CommandId(Group.PROXY_SERVER_MAIN, "/ManageProxyServer", AuthorizationConstants.VIEW_PROXY_SERVER);
  public static final CommandId CREATE_PROXY_SERVER =
    new CommandId(Group.PROXY_SERVER_MAIN, "/CreateProxyServer", true, AuthorizationConstants.CREATE_PROXY_SERVER);
  public static final CommandId EDIT_PROXY_SERVER  =
    new CommandId(Group.PROXY_SERVER_MAIN, "/EditProxyServer", true, AuthorizationConstants.EDIT_PROXY_SERVER);
  public static final CommandId DELETE_PROXY_SERVER  =
    new CommandId(Group.PROXY_SERVER_MAIN, "/DeleteProxyServer", true, AuthorizationConstants.DELETE_PROXY_SERVER);
  /**
   * Adding host parameters is gated by the edit authorization rather than its own, so anyone
   * allowed to edit a proxy server can also add hosts.
   */
  public static final CommandId ADD_HOST_PARAMETERS  =
          new CommandId(Group.PROXY_SERVER_MAIN, "/AddHostParameters", true, AuthorizationConstants.EDIT_PROXY_SERVER);
  /**
   * Submitting an edit is checked against the same EDIT_PROXY_SERVER authorization as
   * EditProxyServer, but without the true flag.
   */
  public static final CommandId SUBMIT_EDIT_PROXY_SERVER  =
    new CommandId(Group.PROXY_SERVER_MAIN, "/SubmitEditProxyServer", AuthorizationConstants.EDIT_PROXY_SERVER);
  public static final CommandId SORT_PROXY_SERVERS    = new CommandId(Group.PROXY_SERVER_MAIN, "/SortProxyServers",
    AuthorizationConstants.VIEW_PROXY_SERVER);

  /**
   * The browser, browser-task and browser sort commands below all use the view authorization.
   */
  public static final CommandId ACTION_PROXY_SERVER_BROWSER_PORTLET  =
    new CommandId(Group.PROXY_SERVER_MAIN, "/ProxyServersBrowser", AuthorizationConstants.VIEW_PROXY_SERVER);
  public static final CommandId ACTION_PROXY_SERVER_TASK   =
    new CommandId(Group.PROXY_SERVER_MAIN, "/ProxyServersBrowserTask", AuthorizationConstants.VIEW_PROXY_SERVER);
  public static final CommandId ACTION_PROXY_SERVER_PG_SORT   =
    new CommandId(Group.PROXY_SERVER_MAIN, "/ProxyServersBrowserPgSort", AuthorizationConstants.VIEW_PROXY_SERVER);

  /**
   * This method does nothing. Calling it initializes the statics.
   */
  public static void initCommands() {
  }
}
