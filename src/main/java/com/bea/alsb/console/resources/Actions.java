/*
 * Declares the console commands for viewing resource references, loading resources from zipped
 * archives or URLs, and managing resources. Each CommandId pairs a Group, an action path and an
 * AuthorizationConstants permission, and most also pass a true flag. The constants are created
 * when the class initializes, which a call to initCommands triggers.
 */
package com.bea.alsb.console.resources;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public class Actions {
	/**
	 * The two reference-viewing commands use the three-argument constructor and share
	 * VIEW_RESOURCE.
	 */
	public static final CommandId ACTION_VIEW_REF =
		new CommandId(Group.RESOURCE_MAIN, "/ResourceReference", AuthorizationConstants.VIEW_RESOURCE);
	public static final CommandId ACTION_VIEW_REF_PG_OR_SORT =
		new CommandId(Group.RESOURCE_MAIN, "/ViewResourceReferencePgOrSort", AuthorizationConstants.VIEW_RESOURCE);

    /**
     * The four archive steps share LOAD_ZIPPED_RESOURCES, so one permission covers the whole
     * sequence from loading to finishing the import.
     */
    public static final CommandId ACTION_LOAD_ZIPPED_RESOURCES =
        new CommandId(Group.ZIPPED_RESOURCES_MAIN, "/LoadZippedResources", true, AuthorizationConstants.LOAD_ZIPPED_RESOURCES);

    public static final CommandId ACTION_DO_LOAD_ZIPPED_RESOURCES =
        new CommandId(Group.ZIPPED_RESOURCES_MAIN, "/DoLoadZippedResources", true, AuthorizationConstants.LOAD_ZIPPED_RESOURCES);

    public static final CommandId ACTION_UPDATE_LOADED_RESOURCES =
        new CommandId(Group.ZIPPED_RESOURCES_MAIN, "/UpdateLoadedResources", true, AuthorizationConstants.LOAD_ZIPPED_RESOURCES);

    public static final CommandId ACTION_FINISH_IMPORT_RESOURCES =
        new CommandId(Group.ZIPPED_RESOURCES_MAIN, "/FinishImportResources", true, AuthorizationConstants.LOAD_ZIPPED_RESOURCES);

    /**
     * URL loading sits in the same group but requires its own LOAD_RESOURCES_FROM_URL permission.
     */
    public static final CommandId ACTION_LOAD_URL_RESOURCES =
        new CommandId(Group.ZIPPED_RESOURCES_MAIN, "/LoadUrlResources", true, AuthorizationConstants.LOAD_RESOURCES_FROM_URL);

    public static final CommandId ACTION_DO_LOAD_URL_RESOURCES =
        new CommandId(Group.ZIPPED_RESOURCES_MAIN, "/DoLoadUrlResources", true, AuthorizationConstants.LOAD_RESOURCES_FROM_URL);

    public static final CommandId ACTION_MANAGE_RESOURCES =
        new CommandId(Group.RESOURCE_MAIN, "/ManageResources", true, AuthorizationConstants.VIEW_RESOURCE);

    public static final CommandId ACTION_ADMIN_ENABLED_RESOURCES =
        new CommandId(Group.RESOURCE_MAIN, "/ManageAdminResources", true, AuthorizationConstants.ADMIN_ENABLED_RESOURCE);

    public static void initCommands() {
	}
}
