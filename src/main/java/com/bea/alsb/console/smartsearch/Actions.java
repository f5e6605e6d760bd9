/*
 * Declares the smart search command identifiers, each pairing the smart search group with an
 * action path and the operation permission the command requires. Viewing and running a search need
 * the view permission, and the two update commands need the edit permission plus an extra true
 * flag.
 */
package com.bea.alsb.console.smartsearch;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public class Actions {

  public static final CommandId VIEW_SMART_SEARCH =
      new CommandId(Group.SMART_SEARCH_MAIN, "/ViewSmartSearch",
          AuthorizationConstants.VIEW_SVC_OP);

  public static final CommandId DO_SMART_SEARCH =
      new CommandId(Group.SMART_SEARCH_MAIN, "/DoSmartSearch",
          AuthorizationConstants.VIEW_SVC_OP);

  public static final CommandId UPDATE_CONFIGURATION =
      new CommandId(
          Group.SMART_SEARCH_MAIN,
          "/UpdateConfiguration", true,
          AuthorizationConstants.EDIT_SVC_OP);

  /**
   * DELETE is built with exactly the same group, path "/UpdateConfiguration", flag and permission
   * as UPDATE_CONFIGURATION.
   */
  public static final CommandId DELETE =
      new CommandId(
          Group.SMART_SEARCH_MAIN,
          "/UpdateConfiguration", true,
          AuthorizationConstants.EDIT_SVC_OP);

  /**
   * The body is empty, so a call only makes the class load, which runs the static initializers of
   * the command constants above.
   */
  public static void initCommands() {
  }
}
