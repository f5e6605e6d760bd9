/*
 * Defines the command ids for the alert destination pages, each linking the main alert
 * destinations group, a request path and the permission needed to run it. Listing, browsing and
 * paging or sorting commands need view permission. Manage, edit and edit-target commands need edit
 * permission and pass an extra true argument to CommandId. Extending the shared resources
 * Constants interface makes those constants visible through this type as well.
 */
package com.bea.alsb.console.resources.alertdestinations;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public interface Actions extends com.bea.alsb.console.resources.Constants {

	public final static CommandId ACTION_VIEW_ALL = new CommandId(
			Group.ALERT_DESTINATIONS_MAIN, "/ViewAllAlertDestinations",
			AuthorizationConstants.VIEW_ALERT_DESTINATION);

	public final static CommandId ACTION_VIEW_ALL_PG_OR_SORT = new CommandId(
			Group.ALERT_DESTINATIONS_MAIN, "/ViewAllAlertDestinationsPgOrSort",
			AuthorizationConstants.VIEW_ALERT_DESTINATION);

	/**
	 * Only the three edit-permission commands pass the boolean argument; what it switches on is
	 * defined by CommandId.
	 */
	public final static CommandId ACTION_MANAGE_RESOURCE = new CommandId(
			Group.ALERT_DESTINATIONS_MAIN, "/ManageAlertDestination", true,
			AuthorizationConstants.EDIT_ALERT_DESTINATION);

	public final static CommandId ACTION_EDIT_RESOURCE = new CommandId(
			Group.ALERT_DESTINATIONS_MAIN, "/EditAlertDestination", true,
			AuthorizationConstants.EDIT_ALERT_DESTINATION);

	public final static CommandId ACTION_EDIT_DESTINATION_TARGET = new CommandId(
			Group.ALERT_DESTINATIONS_MAIN, "/EditAlertDestinationTarget", true,
			AuthorizationConstants.EDIT_ALERT_DESTINATION);

	/**
	 * Browsing has three paths: a plain one, a task variant and a paging or sorting variant, each
	 * needing only view permission.
	 */
	public final static CommandId BROWSE_RESOURCES = new CommandId(
			Group.ALERT_DESTINATIONS_MAIN, "/AlertDestinationsBrowser",
			AuthorizationConstants.VIEW_ALERT_DESTINATION);

	public final static CommandId BROWSE_RESOURCES_TASK = new CommandId(
			Group.ALERT_DESTINATIONS_MAIN, "/AlertDestinationsBrowserTask",
			AuthorizationConstants.VIEW_ALERT_DESTINATION);

	public final static CommandId BROWSE_RESOURCES_PG_SORT = new CommandId(
			Group.ALERT_DESTINATIONS_MAIN, "/AlertDestinationsBrowserPgSort",
			AuthorizationConstants.VIEW_ALERT_DESTINATION);

	public final static CommandId ACTION_VIEW_DESTINATION = new CommandId(
			Group.ALERT_DESTINATIONS_MAIN, "/ViewAlertDestination",
			AuthorizationConstants.VIEW_ALERT_DESTINATION);
}
