/*
 * Declares the console commands for XML resources, each binding a path in the XML resource group
 * to the view or edit permission it needs. The manage and edit commands pass an extra true flag
 * that the view and browser commands leave out.
 */
package com.bea.alsb.console.resources.xml;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public class Actions
{
   public static final CommandId ACTION_VIEW_ALL =
      new CommandId (Group.RES_XML_MAIN, "/ViewAllXmls", AuthorizationConstants.VIEW_XML);
   
   public static final CommandId ACTION_VIEW_ALL_PG_SORT =
      new CommandId (Group.RES_XML_MAIN, "/ViewAllXmlsPgOrSort", AuthorizationConstants.VIEW_XML);

   public static final CommandId ACTION_MANAGE_RESOURCE =
      new CommandId (Group.RES_XML_MAIN, "/ManageXmls", true, AuthorizationConstants.EDIT_XML);
   
   public static final CommandId ACTION_EDIT_XML =
      new CommandId (Group.RES_XML_MAIN, "/EditXml", true, AuthorizationConstants.EDIT_XML);

   public static final CommandId ACTION_VIEW_XML =
      new CommandId (Group.RES_XML_MAIN, "/ViewXml", AuthorizationConstants.VIEW_XML);
   
   public static final CommandId ACTION_BROWSER =
      new CommandId (Group.RES_XML_MAIN, "/XmlBrowser", AuthorizationConstants.VIEW_XML);
   
   public static final CommandId ACTION_BROWSER_TASK =
      new CommandId (Group.RES_XML_MAIN, "/XmlBrowserTask", AuthorizationConstants.VIEW_XML);
   
   public static final CommandId ACTION_BROWSER_PG_SORT =
     new CommandId (Group.RES_XML_MAIN, "/XmlBrowserPgSort", AuthorizationConstants.VIEW_XML);

   /**
    * The body is empty. Calling it only makes the JVM load this class, which creates its static
    * command fields.
    */
   public static void initCommands()
   {
   }
}
