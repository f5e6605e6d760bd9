/*
 * Declares three command identifiers for the JavaScript resource browser. Each one pairs the same
 * group and the same view authorization with its own path. JavaScriptUIHelper.initCommands calls
 * getAction on the task command.
 */
package com.bea.alsb.console.resources.javascript;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public interface Actions extends com.bea.alsb.console.resources.Constants
{
  public static final CommandId BROWSE_JAVASCRIPT =
    new CommandId (Group.RES_JAVASCRIPT_MAIN, "/JavaScriptBrowser", AuthorizationConstants.VIEW_JAVASCRIPT);
  public static final CommandId BROWSE_JAVASCRIPT_TASK =
    new CommandId (Group.RES_JAVASCRIPT_MAIN, "/JavaScriptBrowserTask", AuthorizationConstants.VIEW_JAVASCRIPT);
  public static final CommandId BROWSE_JAVASCRIPT_PG_SORT =
    new CommandId (Group.RES_JAVASCRIPT_MAIN, "/JavaScriptBrowserPgSort", AuthorizationConstants.VIEW_JAVASCRIPT);
}
