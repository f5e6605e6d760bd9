package com.bea.alsb.console.oam.dashboard.util;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.utils.PortletNames;

/**
 * Message keys, portal labels and URL query fragments for the dashboard; initCommands ties action
 * strings to required authorizations.
 */
public class ConsoleConstants {
		
	/**
	 * Label for the Ok Server State
	 */
	public static final String LABEL_SERVER_HEALTH_OK = "servermonitoringhealth_ok";
	/**
	 * Label for the Critical Server State
	 */
	public static final String LABEL_SERVER_HEALTH_CRITICAL = "servermonitoringhealth_critical";
	/**
	 * Label for the Warning Server State
	 */
	public static final String LABEL_SERVER_HEALTH_WARNING = "servermonitoringhealth_warning";
	/**
	 * Label for the Overloaded Server State
	 */
	public static final String LABEL_SERVER_HEALTH_OVERLOADED = "servermonitoringhealth_overloaded";
	/**
	 * Label for the Unknown Server State
	 */
	public static final String LABEL_SERVER_HEALTH_UNKNOWN = "servermonitoringhealth_unknown";
	
	/**
	 * Label for the Failed Server State
	 */	
	public static final String LABEL_SERVER_HEALTH_FAILED = "servermonitoringhealth_failed";
	
	/**
	 * Label for the dashboard servers title.
	 */
	public static final String DB_TITLE_VIEW_SERVERS = "server_monitoring_title";

	/**
	 * Label for the dashboard servers description.
	 */
	public static final String DB_DESC_VIEW_SERVERS = "server_monitoring_desc";

	/**
	 * Label for the dashboard servers column header for the managed server name.
	 */
	public static final String DB_COL_HDR_SERVER_NAME = "server_monitoring_name";

	/**
	 * Label for the dashboard servers column header for the managed server cluster name.
	 */
	public static final String DB_COL_HDR_CLUSTER_NAME = "server_monitoring_cluster";


	/**
	 * Label for the dashboard servers column header for the managed server health state.
	 */
	public static final String DB_COL_HDR_SERVER_HEALTH_STATE = "server_monitoring_health";
	
	/**
	 * Label for the dashboard servers column header for the managed server state.
	 */	
	public static final String DB_COL_HDR_SERVER_STATE = "server_monitoring_state";

	/**
	 * Label for the dashboard servers column header for the managed server machine name.
	 */
	public static final String DB_COL_HDR_MACHINE_NAME = "server_monitoring_machine";

	/**
	 * Label for the dashboard servers link for the servers table.
	 */
	public static final String DB_LINK_MORE= "server_monitoring_more_link";

	/**
	 * Label for the dashboard servers column header for the managed server memory.
	 */
	public static final String DB_COL_HDR_MEMORY = "server_monitoring_memory";

	/**
	 * Label for the dashboard servers column header for the managed server JVM heap.
	 */
	public static final String DB_COL_HDR_HEAP = "server_monitoring_heap";

	/**
	 * Label for the dashboard servers column header for the managed server JVM memory free.
	 */
	public static final String DB_COL_HDR_MEMORY_FREE = "server_monitoring_memory_free";

	/**
	 * Label for the dashboard servers column header for the managed server JVM memory used.
	 */
	public static final String DB_COL_HDR_MEMORY_USED = "server_monitoring_memory_used";

	/**
	 * Label for the dashboard servers column header for the managed server JVM heap memory free.
	 */
	public static final String DB_COL_HDR_HEAP_FREE = "server_monitoring_heap_free";

	/**
	 * Label for the dashboard servers column header for the managed server JVM heap memory used.
	 */
	public static final String DB_COL_HDR_HEAP_USED = "server_monitoring_heap_used";

	/**
	 * Label for the dashboard servers column header for the managed server status.
	 */
	public static final String DB_COL_HDR_SERVER_STATUS = "server_monitoring_server_status";

	/**
	 * Label for the dashboard servers column header for the managed server JVM uptime.
	 */
	public static final String DB_COL_HDR_SERVER_UPTIME = "server_monitoring_server_uptime";

	/**
	 * Label for the dashboard servers column header for the managed server JVM health.
	 */
	public static final String DB_COL_HDR_SERVER_HEALTH = "server_monitoring_server_health";

	

	// Common Navigation constants.
	public static final String NFPB_TRUE = "_nfpb=true";
	/**
	 * These end in "=" or are the bare "&" so callers append values and further parameters
	 * directly, e.g. PAGE_LABEL + "serverBook".
	 */
	public static final String PAGE_LABEL = "_pageLabel=";
	public static final String ACTION_OVERRIDE = "_actionOverride=";
	public static final String PARAM_DELIM = "&";
	public static final String PARAM_DASHBOARD_PIE_CLICKED = "dashboard_pie_clicked";
	
	// Portlet labels
	public static final String PORTLET_SERVER_MONITORING_SNAPSHOT_LABEL = "WLIServerMonitoring";
	public static final String PORTLET_SERVER_LABEL = "serverBook";
	public static final String PORTLET_SERVER_DETAIL_LABEL = "serverDetail";
	/**
	 * The same string "alertSummaryDetail" serves as this portlet label and the summary-detail
	 * page and portlet labels; each constant can be changed independently.
	 */
	public static final String PORTLET_ALERT_DETAIL_SUMMARY_LABEL = "alertSummaryDetail";
	public static final String PORTLET_SERVER_DETAIL_PAGE_LABEL = "serversDetail";
	public static final String ALERT_DETAIL_PAGE_LABEL = "alertDetailPage";
	public static final String ALERT_SUMMARY_DETAIL_BOOK_LABEL = "alertSummaryDetailBook";
	public static final String ALERT_SUMMARY_DETAIL_PAGE_LABEL = "alertSummaryDetail";
	public static final String ALERT_SUMMARY_DETAIL_PORTLET_LABEL = "alertSummaryDetail";
	public static final String ALERT_SUMMARY_PORTLET_LABEL = "alertSummary";
	public static final String DASHBOARD_SETTINGS_PAGE_LABEL = "DashboardSettingsPage";
	public static final String DASHBOARD_SETTINGS_PORTLET_LABEL = "DashboardSettingsPortlet";
	public static final String DASHBOARD_PORTLET_LABEL = "WLI_DashboardPage";
	public static final String PURGE_ALERTS_PAGE_LABEL = "PurgeAlertsPage";
	public static final String PURGE_ALERTS_PORTLET_LABEL = "PurgeAlertsPortlet";
	// Icon names
	public static final String ICON_DASHBOARD_SERVER = "icon_dashboard_server";
	
	
	/**
	 * WLS Server Summary Page Label
	 */
	public static final String PAGE_WLSSERVERSUMMARY = "WLSServerSummary";


	/**
	 * WLS Alert Summary Detail Label
	 */
	public static final String PAGE_ALERTSUMMARYDETAIL = "AlertSummaryDetail";


	/**
	 * Service Summary Page Label
	 */
	public static final String PAGE_SERVICESUMMARY = "ServiceSummay";

	public static final String DB_HELP_SERVER_SUMMARY = "DB_SERVER_SUMMARY_TITLE_HELP";
	public static final String DB_REFRESH_ACTION = "DASHBOARD_REFRESH_ACTION";
	public static final String DB_VIEW_GRAPH_ACTION = "DASHBOARD_VIEW_GRAPH_ACTION";
	/**
	 * Ends with "=" so the caller appends the service name. The parameter name is
	 * PortletNames.ServiceStatisticsPortlet followed by "servicename".
	 */
	public static final String SERVICE_LINK = PARAM_DELIM+ PortletNames.ServiceStatisticsPortlet + "servicename" + "=";
	public static final String DASHBOARD_CONTENTS_FORM = "dashboardContentsForm";
	public static final String SERVICE_FORM = "serviceMonitoringForm";
	/**
	 * Starts with "&" so it is appended to an existing query; refreshSort=false is prefixed with
	 * the summary portlet name.
	 */
	public static final String MORE_SERVICE_VIEW_LINK = PARAM_DELIM + PortletNames.ServiceStatisticsSummaryPortlet +  "refreshSort" + "=false";
	/**
	 * Opens alertSummaryDetail filtered by severity with the pie-clicked flag set. filterType
	 * carries no portlet prefix while refreshSort and the pie flag do. This string is also a
	 * command id in initCommands, so changing it changes where VIEW_ALERT is required.
	 */
	public static final String MORE_ALERT_VIEW_LINK = 	PARAM_DELIM 
														+ PortletNames.alertSummaryDetail 
														+ ConsoleConstants.ACTION_OVERRIDE 
														+ "/com/bea/alsb/console/dashboard/pageflow/alert/alertSummaryDetail" 
														+ "&filterType=" + "severity"
														+ PARAM_DELIM 
														+ PortletNames.alertSummaryDetail +  "refreshSort" + "=false"
														+ PARAM_DELIM  
														+ PortletNames.alertSummaryDetail +  PARAM_DASHBOARD_PIE_CLICKED + "=true";
															
	/** Link for uncustomized alert summary view, which resets the alert filter.
	 * 
	 */	
	public static final String MORE_ALERT_VIEW_UNCUSTOMIZED_LINK = 	PARAM_DELIM
																	+ PortletNames.alertSummaryDetail
																	+ ConsoleConstants.ACTION_OVERRIDE
																	+ "/com/bea/alsb/console/dashboard/pageflow/alert/alertSummaryDetail"														
																	+ PARAM_DELIM
																	+ PortletNames.alertSummaryDetail +  "refreshSort" + "=false"
																	+ PARAM_DELIM
																	+ PortletNames.alertSummaryDetail +  "resetFilter" + "=true";
	
	
	
	/**
	 * Each action string below is both a URL fragment and the id passed to CommandId in
	 * initCommands; the two uses change together.
	 */
	public static final String VIEW_USERS_ACTION = ACTION_OVERRIDE + "/com/bea/alsb/console/usermanagement/user/viewUsers";
	public static final String VIEW_USER_ACTION =  ACTION_OVERRIDE + "/com/bea/alsb/console/usermanagement/user/viewUser";
	public static final String VIEW_GROUPS_ACTION = ACTION_OVERRIDE + "/com/bea/alsb/console/usermanagement/group/viewGroups";
	public static final String VIEW_GROUP_ACTION =  ACTION_OVERRIDE + "/com/bea/alsb/console/usermanagement/group/viewGroup";
	
	public static final String ALERT_DETAIL_VIEW_ACTION = ACTION_OVERRIDE + "/com/bea/alsb/console/dashboard/pageflow/alert/showAlertDetail";
	public static final String ALERT_DETAIL_UPDATE_ACTION = ACTION_OVERRIDE +  "/com/bea/alsb/console/dashboard/pageflow/alert/detail/updateAction";
	public static final String ALERT_DETAIL_CANCEL_ACTION = ACTION_OVERRIDE +  "/com/bea/alsb/console/dashboard/pageflow/alert/detail/cancelAction";
	public static final String ALERT_DETAIL_DELETE_ACTION = ACTION_OVERRIDE + "/com/bea/alsb/console/dashboard/pageflow/alert/detail/deleteAction";
	public static final String SUBMIT_PURGE_ALERTS_ACTION = ACTION_OVERRIDE + "/com/bea/alsb/console/dashboard/pageflow/alert/submitPurgeAlerts"; 
	public static final String SERVER_DETAIL_VIEW_ACTION = ACTION_OVERRIDE +  "/com/bea/alsb/console/dashboard/pageflow/showWLSServerDetail";		
	public static final String REFRESH_INTERVAL_ACTION = ACTION_OVERRIDE + "/com/bea/alsb/console/dashboard/pageflow/config/updateRefreshInterval";
	public static final String CANCEL_REFRESH_ACTION = ACTION_OVERRIDE + "/com/bea/alsb/console/dashboard/pageflow/config/onCancel";
	public static final String UPDATE_DASHBOARD_SETTINGS_ACTION = ACTION_OVERRIDE + "/com/bea/alsb/console/dashboard/pageflow/config/updateDashboardSettings";
	public static final String ALERT_DEFAULT_TIME_FILTER_VALUE = "No Range";
	public static final String ALERT_DEFAULT_FILTER_VALUE = "All";
	public static final String TIME_FILTER_NAME = "Time";
	public static final String PAGE_LABEL_ALERT_CONFIG_PORTLET = "ViewServiceAlerts";
	public static final String ALERT_CONFIG_PORTLET = "ServiceAlertsPortlet";
	public static final String ALERT_DETAIL_PORTLET ="alertDetailPortlet";
	// Refresh interval default value.
	public static final String REFRESH_INTERVAL = "RefreshInterval";
	public static final int REFRESH_INTERVAL_DEFAULT_VALUE = 1;
	// Alert History Duration default value.
    public static final String ALERT_HISTORY_DURATION = "AlertHistoryDuration";
    public static final int ALERT_HISTORY_DURATION_DEFAULT_VALUE = 30;
    public static final String ALERT_HISTORY_DURATION_TITLE="ALERT_HISTORY_DURATION_DISPLAY_TITLE";
    public static final String WLS_SERVER_LINK_HELPID = "WLS_Servermonitoring";
    public static final String DOMAIN_LOG_LINK_HELPID = "WLS_domainlogmonitoring";
    public static final String VALIDATE_PREFIX_PARAM = "rangedays";
    public static final String VERRORS_KEY = "verrors_key";
    public static final String ALERT_SUMMARY_DETAIL_FORM_NAME = "alertMonitoringForm";
    
    // Command ids and the authorization each one requires.
	public static void initCommands() {
		// The CommandId instances are not kept, so this method has effect only through what the
		// CommandId constructor does with them.
		new CommandId(VIEW_USERS_ACTION, null, AuthorizationConstants.VIEW_USER);
		new CommandId(VIEW_USER_ACTION, null, AuthorizationConstants.VIEW_USER);
		new CommandId(VIEW_GROUPS_ACTION, null, AuthorizationConstants.VIEW_GROUP);
		new CommandId(VIEW_GROUP_ACTION, null, AuthorizationConstants.VIEW_GROUP);
		// Entries give either an action-override string or a bare action path, never both; the
		// other argument is null.
		new CommandId(null,"/alertDetail", AuthorizationConstants.VIEW_ALERT );
		// VIEW_ALERT here and VIEW_ALERTS for the graph and pie-slice paths are distinct
		// constants.
		new CommandId( MORE_ALERT_VIEW_LINK, null, AuthorizationConstants.VIEW_ALERT );
		new CommandId(ALERT_DETAIL_VIEW_ACTION,null,	AuthorizationConstants.VIEW_ALERT);
		// Only update needs EDIT_ALERT and only delete and purge need DELETE_ALERT; cancel needs
		// just VIEW_ALERT.
		new CommandId(ALERT_DETAIL_UPDATE_ACTION,null,	AuthorizationConstants.EDIT_ALERT);
		new CommandId(ALERT_DETAIL_DELETE_ACTION,null,	AuthorizationConstants.DELETE_ALERT);
		new CommandId(ALERT_DETAIL_CANCEL_ACTION,null,	AuthorizationConstants.VIEW_ALERT);
		new CommandId(SUBMIT_PURGE_ALERTS_ACTION, null, AuthorizationConstants.DELETE_ALERT);
		new CommandId(null,"/showGraph", AuthorizationConstants.VIEW_ALERTS );
		new CommandId(null,"/alertSummaryDetailForPieSlice", AuthorizationConstants.VIEW_ALERTS );
		new CommandId(SERVER_DETAIL_VIEW_ACTION,null,	AuthorizationConstants.VIEW_SERVER);		
		// The refresh-interval and dashboard-settings actions need only VIEW_CONSOLE.
		new CommandId(REFRESH_INTERVAL_ACTION,null,	AuthorizationConstants.VIEW_CONSOLE);
		new CommandId(CANCEL_REFRESH_ACTION,null,	AuthorizationConstants.VIEW_CONSOLE);	
		new CommandId(UPDATE_DASHBOARD_SETTINGS_ACTION,null,	AuthorizationConstants.VIEW_CONSOLE);		
	}	
}
