/*
 * Declares the console commands for MFL resources, each a CommandId in the RES_MFL_MAIN group that
 * binds a request path to the authorization constant it requires.
 */
package com.bea.alsb.console.resources.mfl;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public interface Actions extends com.bea.alsb.console.resources.Constants
{
  /**
   * Listing, viewing and the three browser commands require VIEW_MFL.
   */
  public static final CommandId ACTION_VIEW_ALL = new CommandId(Group.RES_MFL_MAIN, "/ViewAllMflTransforms", AuthorizationConstants.VIEW_MFL);
  public static final CommandId ACTION_VIEW_ALL_PG_OR_SORT = new CommandId(Group.RES_MFL_MAIN, "/ViewAllMflTransformsPgOrSort", AuthorizationConstants.VIEW_MFL);
  public static final CommandId ACTION_VIEW_RESOURCE = new CommandId(Group.RES_MFL_MAIN, "/ViewMflTransform", AuthorizationConstants.VIEW_MFL);
  /**
   * Manage and both edit steps require EDIT_MFL and are built with the extra true argument, which
   * the view and browse commands do not pass.
   */
  public static final CommandId ACTION_MANAGE_RESOURCE = new CommandId(Group.RES_MFL_MAIN, "/ManageMflTransform", true, AuthorizationConstants.EDIT_MFL);
  /**
   * Editing is split into two commands, step 1 and step 2, each with its own path.
   */
  public static final CommandId ACTION_EDIT_RESOURCE_STEP1 = new CommandId(Group.RES_MFL_MAIN, "/EditMflTransformStep1", true, AuthorizationConstants.EDIT_MFL);
  public static final CommandId ACTION_EDIT_RESOURCE_STEP2 = new CommandId(Group.RES_MFL_MAIN, "/EditMflTransformStep2", true, AuthorizationConstants.EDIT_MFL);
  public static final CommandId BROWSE_MFLS = new CommandId(Group.RES_MFL_MAIN, "/MflBrowser", AuthorizationConstants.VIEW_MFL);
  public static final CommandId BROWSE_MFLS_TASK = new CommandId(Group.RES_MFL_MAIN, "/MflBrowserTask", AuthorizationConstants.VIEW_MFL);
  public static final CommandId BROWSE_MFLS_PG_SORT = new CommandId(Group.RES_MFL_MAIN, "/MflBrowserPgSort", AuthorizationConstants.VIEW_MFL);
}
