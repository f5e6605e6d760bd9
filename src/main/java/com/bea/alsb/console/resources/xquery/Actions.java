/*
 * Declares the console commands for XQuery transform pages as interface constants, each pairing
 * the RES_XQUERY_MAIN group with an action path and the authorization constant it needs. Listing,
 * viewing, details and browsing require VIEW_XQ_TRANSFORM, while managing and both edit steps
 * require EDIT_XQ_TRANSFORM. XqUIHelper.initCommands reads ACTION_VIEW_ALL so that these constants
 * get created.
 */
package com.bea.alsb.console.resources.xquery;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public interface Actions extends com.bea.alsb.console.resources.Constants {
	public static final CommandId ACTION_VIEW_ALL = new CommandId(Group.RES_XQUERY_MAIN, "/ViewAllXqueryTransforms", AuthorizationConstants.VIEW_XQ_TRANSFORM);
    public static final CommandId ACTION_VIEW_ALL_PG_OR_SORT = new CommandId(Group.RES_XQUERY_MAIN, "/ViewAllXqueryTransformsPgOrSort", AuthorizationConstants.VIEW_XQ_TRANSFORM);
    /**
     * Only this command passes the extra true flag to CommandId.
     */
    public static final CommandId ACTION_MANAGE_RESOURCE = new CommandId(Group.RES_XQUERY_MAIN, "/ManageXqueryTransform", true, AuthorizationConstants.EDIT_XQ_TRANSFORM);
    public static final CommandId ACTION_VIEW_RESOURCE = new CommandId(Group.RES_XQUERY_MAIN, "/ViewXqueryTransform", AuthorizationConstants.VIEW_XQ_TRANSFORM);
	/**
	 * Editing is split into two commands, step 1 and step 2, each with its own path and the same
	 * edit permission.
	 */
	public static final CommandId ACTION_EDIT_RESOURCE_STEP1 = new CommandId(Group.RES_XQUERY_MAIN, "/EditXqueryTransformStep1", AuthorizationConstants.EDIT_XQ_TRANSFORM);
	public static final CommandId ACTION_EDIT_RESOURCE_STEP2 = new CommandId(Group.RES_XQUERY_MAIN, "/EditXqueryTransformStep2", AuthorizationConstants.EDIT_XQ_TRANSFORM);
	public static final CommandId ACTION_DETAILS = new CommandId(Group.RES_XQUERY_MAIN, "/XqueryTransformDetails", AuthorizationConstants.VIEW_XQ_TRANSFORM);

    public static final CommandId ACTION_BROWSE_XQUERY = new CommandId(Group.RES_XQUERY_MAIN, "/XqueryBrowser", AuthorizationConstants.VIEW_XQ_TRANSFORM);
	public static final CommandId ACTION_BROWSE_XQUERIES_TASK = new CommandId(Group.RES_XQUERY_MAIN, "/XqueryBrowserTask", AuthorizationConstants.VIEW_XQ_TRANSFORM);
	public static final CommandId ACTION_BROWSE_XQUERIES_PG_SORT = new CommandId(Group.RES_XQUERY_MAIN, "/XqueryBrowserPgSort", AuthorizationConstants.VIEW_XQ_TRANSFORM);
}
