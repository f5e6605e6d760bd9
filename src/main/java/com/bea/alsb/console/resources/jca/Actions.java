/*
 * Declares the command identifiers for the JCA resource pages of the console. Each identifier ties
 * a request path to the RES_JCA_MAIN group and to an authorization constant: VIEW_JCA for listing,
 * viewing and browsing, and EDIT_JCA for managing and editing. Because all of them are static
 * fields, initCommands has an empty body: calling it loads the class, which runs every initializer
 * below.
 */
package com.bea.alsb.console.resources.jca;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

@SuppressWarnings({"DeaConstants"})
public class Actions
{
  public static final CommandId ACTION_VIEW_ALL = new CommandId(Group.RES_JCA_MAIN, "/ViewAllJcas",
    AuthorizationConstants.VIEW_JCA);

  public static final CommandId ACTION_VIEW_ALL_PG_SORT = new CommandId(Group.RES_JCA_MAIN, "/ViewAllJcasPgOrSort",
    AuthorizationConstants.VIEW_JCA);

  // The three EDIT_JCA commands use the four-argument constructor with an extra true flag; the
  // view and browser commands omit that flag.
  public static final CommandId ACTION_MANAGE_RESOURCE = new CommandId(Group.RES_JCA_MAIN,
    "/ManageJcas", true, AuthorizationConstants.EDIT_JCA);

  public static final CommandId ACTION_EDIT_JCA =  new CommandId(Group.RES_JCA_MAIN, "/EditJca",
    true, AuthorizationConstants.EDIT_JCA);

  public static final CommandId ACTION_EDIT_JCA_REFS =  new CommandId(Group.RES_JCA_MAIN, "/EditJcaRefs",
    true, AuthorizationConstants.EDIT_JCA);
    
  public static final CommandId ACTION_VIEW_JCA = new CommandId(Group.RES_JCA_MAIN, "/ViewJca",
    AuthorizationConstants.VIEW_JCA);
    
  public static final CommandId ACTION_BROWSER = new CommandId(Group.RES_JCA_MAIN, "/JcaBrowser",
    AuthorizationConstants.VIEW_JCA);
    
  public static final CommandId ACTION_BROWSER_TASK = new CommandId(Group.RES_JCA_MAIN, "/JcaBrowserTask",
    AuthorizationConstants.VIEW_JCA);

  public static final CommandId ACTION_BROWSER_PG_SORT = new CommandId(Group.RES_JCA_MAIN, "/JcaBrowserPgSort",
    AuthorizationConstants.VIEW_JCA);
    
    
    
    
  /**
   * No initialization needed; calling this method forces the command constants to be created.
   */
  public static void initCommands()
  {
  }

}
