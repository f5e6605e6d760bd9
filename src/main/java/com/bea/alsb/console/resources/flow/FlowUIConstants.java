/*
 * Shared constants for the flow console: the page group, page and portlet ids, table ids, icons,
 * navigation groups and tab types. It implements Constants, so those constants are reachable
 * through this class as well. The private constructor keeps the class from being instantiated.
 * RES_FLOW_MAIN combines the FLOW_GROUP label with the "/flow" path, and every CommandId in
 * FlowActions is built on it.
 */
package com.bea.alsb.console.resources.flow;

import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.oam.support.Module;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.support.Group;

public class FlowUIConstants implements Constants {
    private FlowUIConstants() {
    }

    public static final String DEFAULT_WORK_MANAGER = "default";

    public static final String PARAM_SCHEDULER_POLICY = "schedulerPolicy";
    public static final String PARAM_TRACING ="tracing";

    public static final String PARAM_MONITORING_LEVEL = "monitoringLevel";

    /** Flow component - flow console pages belong to this group.*/
    public static Group RES_FLOW_MAIN = new Group(
	    FlowConsoleMsgsText.FLOW_GROUP, "/flow");

    /** Navigation link label */
    public static final String FLOW_PAGE_LABEL = "ResourceConf_Flow_ViewFlow";

    /**
     * portlet id for include in resources /summary tab
     */

    public static final String FLOW_PORTLET = "FlowsPortlet";

    /**
     * Page ids for the create, edit, view-all, view and operational-settings flow pages.
     */
    public static final String RESOURCE_FLOW_CREATE =
        "Resources_CreateFlow";
    public static final String RESOURCE_FLOW_EDIT =
        "Resources_EditFlow";
    public static final String RESOURCE_FLOW_VIEW_ALL =
        "Resources_ViewAllFlows";
    public static final String RESOURCE_FLOW_VIEW =
        "Resources_ViewFlow";
    public static final String RESOURCE_FLOW_VIEW_OP_SETTINGS =
        "Resources_ViewFlowOpSettings";


    /**
     * Table ids for the flow summary table and the invoked services table.
     */
    public static final String TABLE_ID_FLOWS = "flows";
    public static final String TABLE_ID_FLOW_INVOKE_SVCS =
        "flow_invoked_svcs";

    /**
     * The enabled and disabled icons are separate names, so both must exist wherever icons are
     * resolved.
     */
    public static final Icon ICON_FLOW_16 =
        new Icon("icon_split_join");

    public static final Icon ICON_FLOW_16_DISABLED =
            new Icon("icon_split_join_disabled");

    public static final String FLOW_MENU_ID =
        "resourceConfFlow";

    /* navigation page constants for page flow view */
    public static final String FLOW_MAIN_NAV_GROUP =
        Module.MAIN_NAV_GROUPS.resourceConfSummary.toString();
    /**
     * Both navigation group strings come from Module enum constants through toString, so renaming
     * those constants changes these values.
     */
    public static final String FLOW_SUB_NAV_GROUP = Module.SUB_NAV_GROUPS_RESOURCE.
            resourceConfSummary_interface.toString();

    /**
     * Tab type ids for the flow view tab and the operational-settings tab.
     */
    public static final String FLOW_VIEW_TAB_TYPE = "flowViewType";

    public static final String FLOW_VIEW_TAB_OP_SETTINGS_TYPE =
            "flowViewOpSettingsType";
}
