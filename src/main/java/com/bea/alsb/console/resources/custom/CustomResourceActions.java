/*
 * Defines the console command identifiers for the custom resource pages. Each CommandId pairs a
 * navigation group with an action path and the permission needed to run it. The view, search,
 * paging and browser commands need VIEW_CUSTOM_RESOURCE. The manage and edit commands pass an
 * extra true flag and need EDIT_CUSTOM_RESOURCE. Any class that implements this interface also
 * inherits the text keys declared in CustomResourceConstants.
 */
package com.bea.alsb.console.resources.custom;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public interface CustomResourceActions extends CustomResourceConstants {

    CommandId ACTION_VIEW_ALL = new CommandId(
            Group.RES_CUSTOM_RESOURCE_MAIN,
            "/ViewAllCustomResources", AuthorizationConstants.VIEW_CUSTOM_RESOURCE);

    CommandId ACTION_VIEW_ALL_SEARCH = new CommandId(
            Group.RES_CUSTOM_RESOURCE_MAIN,
            "/ViewAllSearchCustomResources", AuthorizationConstants.VIEW_CUSTOM_RESOURCE);

    CommandId ACTION_VIEW_ALL_PG_SORT = new CommandId(
            Group.RES_CUSTOM_RESOURCE_MAIN,
            "/ViewAllCustomResourcesPgOrSort", AuthorizationConstants.VIEW_CUSTOM_RESOURCE);

    CommandId ACTION_VIEW = new CommandId(
            Group.RES_CUSTOM_RESOURCE_MAIN,
            "/ViewCustomResources", AuthorizationConstants.VIEW_CUSTOM_RESOURCE);

    /**
     * Only this command and ACTION_EDIT pass the extra true argument, and both require edit
     * permission rather than view permission. CommandId defines what the flag means.
     */
    CommandId ACTION_MANAGE_RESOURCE = new CommandId(
            Group.RES_CUSTOM_RESOURCE_MAIN,
            "/ManageCustomResources", true, AuthorizationConstants.EDIT_CUSTOM_RESOURCE);

    CommandId ACTION_EDIT = new CommandId(
            Group.RES_CUSTOM_RESOURCE_MAIN,
            "/EditCustomResource", true, AuthorizationConstants.EDIT_CUSTOM_RESOURCE);

    /**
     * The three browser commands are registered under RES_MFL_MAIN, not the custom resource group
     * used by the commands above.
     */
    CommandId BROWSE_CUSTOM_RES = new CommandId(Group.RES_MFL_MAIN,
            "/CustomResBrowser", AuthorizationConstants.VIEW_CUSTOM_RESOURCE);

    CommandId BROWSE_CUSTOM_RES_TASK = new CommandId(Group.RES_MFL_MAIN,
            "/CustomResBrowserTask", AuthorizationConstants.VIEW_CUSTOM_RESOURCE);

    CommandId BROWSE_CUSTOM_RES_PG_SORT = new CommandId(Group.RES_MFL_MAIN,
            "/CustomResBrowserPgSort", AuthorizationConstants.VIEW_CUSTOM_RESOURCE);

}
