/*
 * Holds the main console command ids, each built from a path and an authorization constant, with
 * most also tied to the MAIN group. It also holds shared names: the service-name request parameter
 * and the modal popup callback servlet path.
 */
package com.bea.alsb.console.main;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public class MainActions {

  public static final CommandId HOME_PAGE = new CommandId(Group.MAIN,
      "/HomePage", false, AuthorizationConstants.VIEW_CONSOLE);

  public static final CommandId WELCOME = new CommandId(Group.MAIN, "/Welcome",
      false, AuthorizationConstants.VIEW_CONSOLE);

  public static final CommandId LOGOUT = new CommandId(Group.MAIN, "/Logout",
      false, AuthorizationConstants.VIEW_CONSOLE);

  /**
   * Built through a different constructor than the others, with no group and a null second
   * argument.
   */
  public static final CommandId JUMP_TO_WLS_CONSOLE = new CommandId(
      "/console", null,
      AuthorizationConstants.JUMP_TO_WLS_CONSOLE);

  /** SB console login entry */
  public static final CommandId SBConsoleEntry = new CommandId(Group.MAIN,
      "/SBConsoleEntry", false, AuthorizationConstants.VIEW_CONSOLE);

  /** Status Messages */
  public static final CommandId StatusMessages = new CommandId(Group.MAIN,
      "/StatusMessages", AuthorizationConstants.VIEW_CONSOLE);

  // //////////////////////////////////////////////////////////////
  // Request Parameter Keys
  // //////////////////////////////////////////////////////////////

  public static final String PARAM_SERVICE_NAME = "servicename";

  /**
   * The empty body means calling it does nothing more than load the class, which creates the
   * static command ids above.
   */
  public static void initCommands() {
  }

  // //////////////////////////////////////////////////////////////
  // ModalPopup Callback Servlet
  // //////////////////////////////////////////////////////////////

  public static final String MODALPUPOP_CALLBACK = "/ModalPopupCallbackServlet";

}
