/*
 * Declares the console commands for JNDI provider pages as static CommandId constants. Each pairs
 * the JNDI provider group with an action path and the permission it needs.
 */
package com.bea.alsb.console.jndi;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public class Actions {
    /**
     * The view, manage and sort commands all share VIEW_JNDI_PROVIDER, so one permission governs
     * every read-only page.
     */
    public static final CommandId VIEW_ALL_JNDI_PROVIDERS = new CommandId(Group.JNDI_PROVIDER_MAIN, "/ViewAllJndiProviders", AuthorizationConstants.VIEW_JNDI_PROVIDER);
    public static final CommandId MANAGE_JNDI_PROVIDER = new CommandId(Group.JNDI_PROVIDER_MAIN, "/ManageJndiProvider", AuthorizationConstants.VIEW_JNDI_PROVIDER);
    /**
     * Create, edit, reset and delete are the commands built with the extra true argument. View,
     * manage, submit-edit and sort use the shorter constructor.
     */
    public static final CommandId CREATE_JNDI_PROVIDER = new CommandId(Group.JNDI_PROVIDER_MAIN, "/CreateJndiProvider", true, AuthorizationConstants.CREATE_JNDI_PROVIDER);
    public static final CommandId EDIT_JNDI_PROVIDER = new CommandId(Group.JNDI_PROVIDER_MAIN, "/EditJndiProvider", true, AuthorizationConstants.EDIT_JNDI_PROVIDER);
    public static final CommandId RESET_JNDI_PROVIDER = new CommandId(Group.JNDI_PROVIDER_MAIN, "/ResetJndiProvider", true, AuthorizationConstants.RESET_JNDI_PROVIDER);
    public static final CommandId DELETE_JNDI_PROVIDER = new CommandId(Group.JNDI_PROVIDER_MAIN, "/DeleteJndiProvider", true, AuthorizationConstants.DELETE_JNDI_PROVIDER);

    /**
     * The submit step reuses the EDIT_JNDI_PROVIDER permission but is built without the true
     * argument that EDIT_JNDI_PROVIDER carries.
     */
    public static final CommandId SUBMIT_EDIT_JNDI_PROVIDER = new CommandId(Group.JNDI_PROVIDER_MAIN, "/SubmitEditJndiProvider", AuthorizationConstants.EDIT_JNDI_PROVIDER);

    public static final CommandId  SORT_JNDI_PROVIDERS = new CommandId(Group.JNDI_PROVIDER_MAIN, "/SortJndiProviders", AuthorizationConstants.VIEW_JNDI_PROVIDER);

    /**
     * Calling this static method triggers class initialization, which constructs all the CommandId
     * constants above.
     */
    public static void initCommands() {
    }
}
