/*
 * Declares the command ids for the module and sub-module views.
 */
package com.bea.alsb.console.common.module;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public class Actions {

  /**
   * Both commands share one group and require the view-console authorization.
   */
  public static final CommandId SHOW_MODULES =
      new CommandId(Group.TRACK_CHANGE_MAIN, "/sbModules", AuthorizationConstants.VIEW_CONSOLE);
  public static final CommandId SHOW_SUB_MODULES =
      new CommandId(Group.TRACK_CHANGE_MAIN, "/sbSubModules", AuthorizationConstants.VIEW_CONSOLE);

  /**
   * The empty body means a call only loads the class, which builds the two static ids.
   */
  public static void initCommands() {
  }
}
