/*
 * Declares the console command ids for the SMTP server pages. Each id ties the SMTP server menu
 * group to a request path and to the authorization constant needed to run it. initCommands has an
 * empty body, but calling it loads the class, which builds all of these static fields.
 */
package com.bea.alsb.console.smtp;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public class Actions
{
  public static void initCommands()
  {
  }

  public static final CommandId VIEW_ALL_SMTP_SERVERS   = new CommandId(Group.SMTP_SERVER_MAIN, "/ViewAllSmtpServers", AuthorizationConstants.VIEW_SMTP_SERVER);
  public static final CommandId MANAGE_SMTP_SERVER      = new CommandId(Group.SMTP_SERVER_MAIN, "/ManageSmtpServer", AuthorizationConstants.VIEW_SMTP_SERVER);
  /**
   * Create, edit, delete and select-default pass an extra true flag. The view, manage, sort and
   * both submit commands use the shorter constructor.
   */
  public static final CommandId CREATE_SMTP_SERVER      = new CommandId(Group.SMTP_SERVER_MAIN, "/CreateSmtpServer", true, AuthorizationConstants.CREATE_SMTP_SERVER);
  public static final CommandId EDIT_SMTP_SERVER        = new CommandId(Group.SMTP_SERVER_MAIN, "/EditSmtpServer", true, AuthorizationConstants.EDIT_SMTP_SERVER);
  public static final CommandId DELETE_SMTP_SERVER      = new CommandId(Group.SMTP_SERVER_MAIN, "/DeleteSmtpServer", true, AuthorizationConstants.DELETE_SMTP_SERVER);
  public static final CommandId SUBMIT_EDIT_SMTP_SERVER = new CommandId(Group.SMTP_SERVER_MAIN, "/SubmitEditSmtpServer", AuthorizationConstants.EDIT_SMTP_SERVER);
  public static final CommandId SELECT_DEFAULT_SMTP_SERVER = new CommandId(Group.SMTP_SERVER_MAIN, "/SelectDefaultSmtpServer", true, AuthorizationConstants.EDIT_SMTP_SERVER);
  public static final CommandId SUBMIT_DEFAULT_SMTP_SERVER = new CommandId(Group.SMTP_SERVER_MAIN, "/SubmitDefaultSmtpServer", AuthorizationConstants.EDIT_SMTP_SERVER);
  public static final CommandId SORT_SMTP_SERVERS = new CommandId(Group.SMTP_SERVER_MAIN, "/SortSmtpServers", AuthorizationConstants.VIEW_SMTP_SERVER);
}
