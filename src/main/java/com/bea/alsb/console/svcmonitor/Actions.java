/*
 * Defines the service monitoring console commands, each pairing a path with the permission
 * required to run it. Viewing, paging, sorting and filter toggling need VIEW_STATISTICS. Reset and
 * endpoint push need their own permissions.
 */
package com.bea.alsb.console.svcmonitor;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public class Actions
{
	public static final CommandId VIEW_SERVICE_SUMAMRY = new CommandId(
			Group.SVCMONITOR_MAIN, "/ViewServiceSummary",
			AuthorizationConstants.VIEW_STATISTICS);

	public static final CommandId SERVICE_SUMAMRY_PAGE_OR_SORT = new CommandId(
			Group.SVCMONITOR_MAIN, "/ServiceSummaryPageOrSort",
			AuthorizationConstants.VIEW_STATISTICS);

	/**
	 * The path sits under /ViewServiceSummary, but the command needs RESET_STATISTICS rather than
	 * the view permission.
	 */
	public static final CommandId RESET_SERVICE_STATISTICS = new CommandId(
			Group.SVCMONITOR_MAIN, "/ViewServiceSummary/ResetStatistics",
			AuthorizationConstants.RESET_STATISTICS);

	public static final CommandId VIEW_SERVICE_STATISTICS = new CommandId(
			Group.SVCMONITOR_MAIN, "/ViewServiceStatistics",
			AuthorizationConstants.VIEW_STATISTICS);

	public static final CommandId SET_FILTER_VISIBILITY = new CommandId(
			Group.SVCMONITOR_MAIN, "/SetFilterPanelVisibility",
			AuthorizationConstants.VIEW_STATISTICS);

	public static final CommandId MARK_ENDPOINT_ONLINE = new CommandId(
			Group.SVCMONITOR_MAIN, "/PushEndpointOnline",
			AuthorizationConstants.PUSH_ENDPOINT_ONLINE);

	/**
	 * The body is empty. Calling it still makes Java initialize this class, which builds every
	 * CommandId field above; the console servlet relies on this.
	 */
	public static void initCommands()
	{
	}

}
