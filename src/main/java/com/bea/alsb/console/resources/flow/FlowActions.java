/*
 * Command ids for the flow console actions. Each pairs the flow group RES_FLOW_MAIN with an action
 * path and the permission that action needs. The view actions need a view permission. The manage,
 * edit and operational-settings actions need an edit permission and also pass true.
 */
package com.bea.alsb.console.resources.flow;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;

public class FlowActions {
    public static final CommandId ACTION_VIEW_ALL =
        new CommandId(FlowUIConstants.RES_FLOW_MAIN, "/ViewAllFlows",
        AuthorizationConstants.VIEW_FLOW_RESOURCE);

    public static final CommandId ACTION_VIEW_ALL_PG_SORT =
        new CommandId(FlowUIConstants.RES_FLOW_MAIN, "/ViewAllFlowsPgOrSort",
        AuthorizationConstants.VIEW_FLOW_RESOURCE);

    /**
     * The true flag is passed only by the commands that take an edit permission, which are this
     * one and the two edit commands below.
     */
    public static final CommandId ACTION_MANAGE_RESOURCE =
        new CommandId(FlowUIConstants.RES_FLOW_MAIN, "/ManageFlows", true,
        AuthorizationConstants.EDIT_FLOW_RESOURCE);

    public static final CommandId ACTION_EDIT_FLOW =
        new CommandId(FlowUIConstants.RES_FLOW_MAIN, "/EditFlow", true,
        AuthorizationConstants.EDIT_FLOW_RESOURCE);

    public static final CommandId ACTION_VIEW_FLOW =
        new CommandId(FlowUIConstants.RES_FLOW_MAIN, "/ViewFlow",
        AuthorizationConstants.VIEW_FLOW_RESOURCE);

    public static final CommandId ACTION_EDIT_FLOW_OP_SETTINGS =
        new CommandId(FlowUIConstants.RES_FLOW_MAIN, "/EditFlowOpSettings", true,
        AuthorizationConstants.EDIT_FLOW_RESOURCE_OP_SETTINGS);

    /**
     * Has no body, but calling it makes Java initialize the class, which builds every command
     * above.
     */
    public static void initCommands() {
    }
}
