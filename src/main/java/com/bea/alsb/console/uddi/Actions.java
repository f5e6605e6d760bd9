/*
 * Declares the console's UDDI commands as twelve static CommandId constants, each pairing a
 * command group, an action path, a boolean flag and an authorization constant. The configuration
 * group holds the view, registry fetch, test, edit, delete and default-registry commands. The
 * import group holds a registry fetch, the import-location selection and the search-result update,
 * and the publish group holds one registry fetch. The auto-sync group holds the two status
 * commands. Every constant is built when the class initializes, which initCommands triggers.
 */
package com.bea.alsb.console.uddi;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

/**
 * Permissions do not follow groups one to one: in the configuration group, viewing and fetching
 * registries need UDDI_CONFIG, testing and editing need EDIT_UDDI_REGISTRY, deleting needs
 * DELETE_UDDI_REGISTRY, and setting the default registry needs UDDI_PUBLISH, the same constant the
 * publish registry fetch uses. The three import commands need UDDI_IMPORT and the two status
 * commands UDDI_STATUS. The boolean argument is true for ten commands and false only for the two
 * auto-sync status commands.
 */
public class Actions {
    /**
     * Command to UDDI configuration page
     */
    public final static CommandId ACTION_VIEW_UDDI_CONFIGURATION = new CommandId(Group.UDDI_CONFIG_GROUP,
                                                                                                 "/viewRegistry",
                                                                                                 true,
                                                                                                 AuthorizationConstants.UDDI_CONFIG);
    /**
     * Command for fetching UDDI config details
     */
    public static final CommandId ACTION_GET_REGISTRIES_CONFIG = new CommandId(Group.UDDI_CONFIG_GROUP,
                                                                               "/getRegistries_config",
                                                                               true,
                                                                               AuthorizationConstants.UDDI_CONFIG);
    /**
     * Command for testing the connection for the specified registry
     */
    public static final CommandId ACTION_TEST_REGISTERY = new CommandId(Group.UDDI_CONFIG_GROUP,
                                                                        "/testRegistry",
                                                                        true,
                                                                        AuthorizationConstants.EDIT_UDDI_REGISTRY);
    /**
     * Command for fetching UDDI registries for import page
     */
    public static final CommandId ACTION_GET_REGISTRIES_IMPORT = new CommandId(Group.UDDI_IMPORT_GROUP,
                                                                               "/getRegistries_import",
                                                                               true,
                                                                               AuthorizationConstants.UDDI_IMPORT);
    /**
     * Command for fetching selected import location
     */
    public static final CommandId ACTION_SELECT_IMPORT_LOCATION = new CommandId(Group.UDDI_IMPORT_GROUP,
                                                                                "/selectImportLocation",
                                                                                true,
                                                                                AuthorizationConstants.UDDI_IMPORT);
    /**
     * Command for updating the business service search result
     */
    public static final CommandId ACTION_UPDATE_BUS_SERVICES = new CommandId(Group.UDDI_IMPORT_GROUP,
                                                                             "/updateSearchBusinessServicesResult",
                                                                             true,
                                                                             AuthorizationConstants.UDDI_IMPORT);
    /**
     * Command for fetching UDDI registries for publish page
     */
    public static final CommandId ACTION_GET_REGISTRIES_PUBLISH = new CommandId(Group.UDDI_PUBLISH_GROUP,
                                                                                "/getRegistries_publish",
                                                                                true,
                                                                                AuthorizationConstants.UDDI_PUBLISH);

    /**
     * Command to edit UDDI Registry details
     */
    public final static CommandId ACTION_EDIT_UDDI_CONFIGURATION = new CommandId(Group.UDDI_CONFIG_GROUP,
                                                                                                "/editRegistry",
                                                                                                true,
                                                                                                AuthorizationConstants.EDIT_UDDI_REGISTRY);

    /**
     * Command to delete UDDI Registry details
     */
    public final static CommandId ACTION_DELETE_UDDI_CONFIGURATION = new CommandId(Group.UDDI_CONFIG_GROUP,
                                                                                                 "/deleteRegistry",
                                                                                                 true,
                                                                                                 AuthorizationConstants.DELETE_UDDI_REGISTRY);

 /**
     * Command to set the default UDDI Registry
     */
    public final static CommandId ACTION_DEFAULT_REG_UDDI_CONFIGURATION = new CommandId(Group.UDDI_CONFIG_GROUP,
                                                                                                 "/defaultRegistry",
                                                                                                 true,
                                                                                                 AuthorizationConstants.UDDI_PUBLISH);


    /**
     * Command to get auto import status
     */
    public final static CommandId ACTION_AUTO_IMPORT_STATUS = new CommandId(Group.UDDI_AUTO_SYNC_GROUP,
                                                                                                "/getAutoImportStatus",
                                                                                                false,
                                                                                                AuthorizationConstants.UDDI_STATUS);
    /**
     * Command to display auto publish status
     */
    public final static CommandId ACTION_AUTO_PUBLISH_STATUS = new CommandId(Group.UDDI_AUTO_SYNC_GROUP,
                                                                                                 "/getAutoPublishStatus",
                                                                                                 false,
                                                                                                 AuthorizationConstants.UDDI_STATUS);
    /**
     * The body is empty, so calling it only makes the JVM initialize Actions if that has not
     * happened yet, which runs every CommandId constructor above in declaration order. A second
     * call does nothing more. Whatever those constructors do therefore happens at the first call
     * or at the first read of a constant, whichever comes earlier.
     */
    public static void initCommands() {}
}
