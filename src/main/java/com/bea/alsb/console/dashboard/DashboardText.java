package com.bea.alsb.console.dashboard;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

/**
 * Apart from the getMessage override and the constants, everything an instance does comes from
 * Text. Code that accepts a Text can take any constant below.
 */
public class DashboardText extends Text {

	private static final Message MESSAGE = new Message("com.bea.alsb.console.messages.DashboardTextLocalizer");
	
	/**
	 * @see com.bea.alsb.console.common.messages.Text#getMessage()
	 */
	protected Message getMessage() {
		// Returns the one shared static Message whatever the id, so instances differ only by the
		// id handed to super. Each call gives back the same reference; no new Message is built per
		// call or per instance.
		return MESSAGE;
	}
	
	/**
	 * Public, so code outside this class can create more keys with any id. Such an instance still
	 * answers getMessage with MESSAGE, exactly like the constants below. Nothing here checks that
	 * the id exists under the localizer name.
	 */
	public DashboardText(String id) {
		// The id goes on exactly as given: this class does no trimming, case change or null check.
		// A null or empty id therefore reaches Text unchanged.
		super(id);
	}

	/**
	 * From here on, each constant is built once during class initialization, in declaration order.
	 * In most cases the id equals the field name. Where they differ, only the string is passed to
	 * the constructor, so renaming a field leaves its id alone and editing the string changes the
	 * key.
	 */
	public static final DashboardText FILTER_LABEL = new DashboardText("FILTER_LABEL");

	public static final DashboardText USING_CRITERIA_LABEL = new DashboardText("USING_CRITERIA_LABEL");
	
	public static final DashboardText VIEW_LABEL = new DashboardText("VIEW_LABEL");

	public static final DashboardText PREFERENCES_LABEL = new DashboardText("PREFERENCES_LABEL");

	public static final DashboardText COLUMN_LABEL = new DashboardText("COLUMN_LABEL");

	public static final DashboardText AVAILABLE_LABEL = new DashboardText("AVAILABLE_LABEL");

	public static final DashboardText CHOSEN_LABEL = new DashboardText("CHOSEN_LABEL");

	public static final DashboardText RESET_BUTTON_LABEL = new DashboardText("RESET_BUTTON_LABEL");

	public static final DashboardText APPLY_BUTTON_LABEL = new DashboardText("APPLY_BUTTON_LABEL");

	public static final DashboardText RESTORE_DEFAULT_BUTTON_LABEL = new DashboardText("RESTORE_DEFAULT_BUTTON_LABEL");

	public static final DashboardText NO_OF_ROWS_DISPLAYED_LABEL = new DashboardText("NO_OF_ROWS_DISPLAYED_LABEL");

	public static final DashboardText MAX_RESULT_RETURNED_LABEL = new DashboardText("MAX_RESULT_RETURNED_LABEL");	

	/**
	 * The field name and id differ here. The field is CANCEL_BUTTON_LABEL but the id is
	 * CANCEL_LABEL, so a search for the id string will not find this field by its name.
	 */
	public static final DashboardText CANCEL_BUTTON_LABEL = new DashboardText("CANCEL_LABEL");

	public static final DashboardText CUSTOM_LINK_LABEL = new DashboardText("CUSTOM_LINK_LABEL");

	public static final DashboardText CUSTOM_LINK_CLOSE_LABEL = new DashboardText("CUSTOM_LINK_CLOSE_LABEL");
	
	public static final DashboardText TIME_FILTER_OPTION_ANY_RANGE  = new DashboardText("TIME_FILTER_OPTION_ANY_RANGE");

	/**
	 * A key of its own, separate from ALL_LABEL further down. The two ids can be edited
	 * independently.
	 */
	public static final DashboardText FILTER_OPTION_ALL  = new DashboardText("FILTER_OPTION_ALL");

	/**
	 * TABLEPREF_TOOLTIP_TEXT, TABLE_CUSTOMIZER_TOOLTIP_TEXT and TEXT_TABLE_CUSTOMIZER are three
	 * separate ids, despite the overlapping words.
	 */
	public static final DashboardText TABLEPREF_TOOLTIP_TEXT  = new DashboardText("TABLEPREF_TOOLTIP_TEXT");

	public static final DashboardText TABLE_CUSTOMIZER_TOOLTIP_TEXT = new DashboardText("TABLE_CUSTOMIZER_TOOLTIP_TEXT");
	
	public static final DashboardText TEXT_TABLE_CUSTOMIZER  = new DashboardText("TEXT_TABLE_CUSTOMIZER");


	/* locale specific severity labels */
	public static final DashboardText SEVERITY_WARNING_LABEL  = new DashboardText("SEVERITY_WARNING_LABEL");
	
	/**
	 * Each SEVERITY_..._LABEL in this run uses its own field name as its id. Adding another one
	 * therefore means adding a field and writing the matching id string in the same line.
	 */
	public static final DashboardText SEVERITY_FATAL_LABEL  = new DashboardText("SEVERITY_FATAL_LABEL");
	
	public static final DashboardText SEVERITY_CRITICAL_LABEL  = new DashboardText("SEVERITY_CRITICAL_LABEL");

	public static final DashboardText SEVERITY_MAJOR_LABEL  = new DashboardText("SEVERITY_MAJOR_LABEL");

	public static final DashboardText SEVERITY_MINOR_LABEL  = new DashboardText("SEVERITY_MINOR_LABEL");

	public static final DashboardText SEVERITY_NORMAL_LABEL  = new DashboardText("SEVERITY_NORMAL_LABEL");

	public static final DashboardText SEVERITY_OK_LABEL  = new DashboardText("SEVERITY_OK_LABEL");

	public static final DashboardText SEVERITY_OK_NP_LABEL  = new DashboardText("SEVERITY_OK_NP_LABEL");
	
	/**
	 * The trailing 2 is part of the id. SEVERITY_OK_NP_LABEL and SEVERITY_OK_NP_LABEL2 are two
	 * distinct keys and not aliases of each other.
	 */
	public static final DashboardText SEVERITY_OK_NP_LABEL2  = new DashboardText("SEVERITY_OK_NP_LABEL2");

	public static final DashboardText SEVERITY_UNKNOWN_LABEL  = new DashboardText("SEVERITY_UNKNOWN_LABEL");

	public static final DashboardText SEVERITY_OVERLOADED_LABEL  = new DashboardText("SEVERITY_OVERLOADED_LABEL");

	/**
	 * Placed among the severity ids but without the SEVERITY_ prefix. It is also a different id
	 * from SEVER_STATE_SHUTDOWN near the end of the class.
	 */
	public static final DashboardText SERVER_HEALTH_SHUTDOWN  = new DashboardText("SERVER_HEALTH_SHUTDOWN");

	/**
	 * The summary labels here and at 90 and 92 share one pattern: each id is its field name,
	 * ending in _SUMMARY_LABEL.
	 */
	public static final DashboardText SERVICE_SUMMARY_LABEL = new DashboardText("SERVICE_SUMMARY_LABEL");

	public static final DashboardText ALERT_SUMMARY_LABEL = new DashboardText("ALERT_SUMMARY_LABEL");

	public static final DashboardText SERVER_SUMMARY_LABEL = new DashboardText("SERVER_SUMMARY_LABEL");

	public static final DashboardText SERVICE_PROJECT_LABEL = new DashboardText("SERVICE_PROJECT_LABEL");

	public static final DashboardText VIEW_ALERT_DETAIL_SUMMARY_LABEL = new DashboardText("VIEW_ALERT_DETAIL_SUMMARY_LABEL");

	public static final DashboardText ALERT_ID_LABEL = new DashboardText("ALERT_ID_LABEL");

	public static final DashboardText TIMESTAMP_LABEL = new DashboardText("TIMESTAMP_LABEL");

	public static final DashboardText SERVICE_LABEL = new DashboardText("SERVICE_LABEL");

	public static final DashboardText SERVICE_TYPE_LABEL = new DashboardText("SERVICE_TYPE_LABEL");

	public static final DashboardText PROJECT_LABEL = new DashboardText("PROJECT_LABEL");

	public static final DashboardText MESSAGE_GROUP_LABEL = new DashboardText("MESSAGE_GROUP_LABEL");

	public static final DashboardText MANAGED_SERVER_LABEL = new DashboardText("MANAGED_SERVER_LABEL");

	public static final DashboardText ALERT_NAME_LABEL = new DashboardText("ALERT_NAME_LABEL");

	/**
	 * This id and ALERT_SUMMARY_ANY_STRING_LABEL below differ only in their middle word. Each is
	 * its own key, and each is distinct from ALERT_NAME_LABEL just above.
	 */
	public static final DashboardText ALERT_NAME_ANY_STRING_LABEL = new DashboardText("ALERT_NAME_ANY_STRING_LABEL");

	public static final DashboardText ALERT_SUMMARY_ANY_STRING_LABEL = new DashboardText("ALERT_SUMMARY_ANY_STRING_LABEL");

	public static final DashboardText DOMAIN_LABEL = new DashboardText("DOMAIN_LABEL");

	public static final DashboardText SERVER_HEALTH_LABEL = new DashboardText("SERVER_HEALTH_LABEL");

	public static final DashboardText SERVICES_DETAIL_LINK_LABEL = new DashboardText("SERVICES_DETAIL_LINK_LABEL");

	public static final DashboardText MOST_CRITICAL_SERVICES_LABEL = new DashboardText("MOST_CRITICAL_SERVICES_LABEL");

	/**
	 * This id and ALERT_SUMMARY_DETAIL_PAGE_HELP just below are two separate ids, one for each
	 * name.
	 */
	public static final DashboardText ALERT_DETAIL_PAGE_HELP = new DashboardText("ALERT_DETAIL_PAGE_HELP");

	public static final DashboardText ALERT_SUMMARY_DETAIL_PAGE_HELP = new DashboardText("ALERT_SUMMARY_DETAIL_PAGE_HELP");
	
	public static final DashboardText ALERT_SUMMARY_DETAIL_PAGE_DEFAULT_TITLE = new DashboardText("ALERT_SUMMARY_DETAIL_PAGE_DEFAULT_TITLE");
	
	public static final DashboardText ALERT_PREFERENCE_TITLE = new DashboardText("ALERT_PREFERENCE_TITLE");
	
	public static final DashboardText ALERT_VIEW_SUMMARY_DETAIL = new DashboardText("ALERT_VIEW_SUMMARY_DETAIL");
	
	/**
	 * The DB_ prefix is kept in both the field name and the id, for this constant and the two that
	 * follow.
	 */
	public static final DashboardText DB_CONFIRM_REMOVE_SELECTED_ALERTS = new DashboardText("DB_CONFIRM_REMOVE_SELECTED_ALERTS");
	
	/**
	 * The singular ALERT_SUCCESS id here and the plural ALERTS_SUCCESS id on the next constant are
	 * two different keys. Picking between them is left to the caller.
	 */
	public static final DashboardText DB_MSG_REMOVE_SELECTED_ALERT_SUCCESS = new DashboardText("DB_MSG_REMOVE_SELECTED_ALERT_SUCCESS");
	
	public static final DashboardText DB_MSG_REMOVE_SELECTED_ALERTS_SUCCESS = new DashboardText("DB_MSG_REMOVE_SELECTED_ALERTS_SUCCESS");
	
	public static final DashboardText SEVERITY_LABEL = new DashboardText("SEVERITY_LABEL");
	
	public static final DashboardText ALERT_TYPE_LABEL = new DashboardText("ALERT_TYPE_LABEL");
	
	/**
	 * ALERT_DESCRIPTION_LABEL here and ALERT_DISCRIPTION_LABEL further down are separate ids.
	 * Changing either spelling to match the other would give two constants the same id.
	 */
	public static final DashboardText ALERT_DESCRIPTION_LABEL = new DashboardText("ALERT_DESCRIPTION_LABEL");
	
	public static final DashboardText ALERT_RULE_NAME_LABEL = new DashboardText("ALERT_RULE_NAME_LABEL");
	
	public static final DashboardText ALERT_RULE_ID_LABEL = new DashboardText("ALERT_RULE_ID_LABEL");
	
	public static final DashboardText ALERT_RULE_PATH_LABEL = new DashboardText("ALERT_RULE_PATH_LABEL");
	
	public static final DashboardText ALERT_ANNOTATION_LABEL = new DashboardText("ALERT_ANNOTATION_LABEL");
	
	public static final DashboardText ALERT_DELETE_MSG = new DashboardText("ALERT_DELETE_MSG");
	
	public static final DashboardText ALERT_SEVERITY_LABEL = new DashboardText("ALERT_SEVERITY_LABEL");
	
	/**
	 * SEVERITY_LEVEL_ONLY_LABEL, SEVERITY_LEVEL_ONLY_TOOLTIP and SEVERITY_OR_ABOVE_TOOLTIP are
	 * three independent keys. The later LABEL_AND_ABOVE and LABEL_OR_ABOVE are different ids
	 * again.
	 */
	public static final DashboardText SEVERITY_LEVEL_ONLY_LABEL = new DashboardText("SEVERITY_LEVEL_ONLY_LABEL");
	
	public static final DashboardText SEVERITY_LEVEL_ONLY_TOOLTIP = new DashboardText("SEVERITY_LEVEL_ONLY_TOOLTIP");
	
	public static final DashboardText SEVERITY_OR_ABOVE_TOOLTIP = new DashboardText("SEVERITY_OR_ABOVE_TOOLTIP");
	
	/**
	 * The field ends in _LABEL but the id is SERVERS_REFRESH_CHART, without that suffix.
	 * ALERTS_REFRESH_CHART_LABEL below is built the same way.
	 */
	public static final DashboardText SERVERS_REFRESH_CHART_LABEL =  new DashboardText("SERVERS_REFRESH_CHART");
	
	/**
	 * The DATA_VIEW_AS_*_GRAPH ids here, the LABEL_VIEW_AS_* ids and the *_CHART_VIEW ids further
	 * down are all separate sets. Editing one set leaves the others unchanged.
	 */
	public static final DashboardText DATA_VIEW_AS_BAR_GRAPH = new DashboardText("DATA_VIEW_AS_BAR_GRAPH");
	
	public static final DashboardText DATA_VIEW_AS_PIE_GRAPH = new DashboardText("DATA_VIEW_AS_PIE_GRAPH");
	
	/**
	 * The id is SERVERS_VIEW_AS_TABLE, with no _LABEL suffix. ALERTS_VIEW_AS_TABLE_LABEL two
	 * constants down does keep the suffix in its id.
	 */
	public static final DashboardText SERVERS_VIEW_AS_TABLE_LABEL = new DashboardText("SERVERS_VIEW_AS_TABLE");
	
	/**
	 * The id again drops the _LABEL suffix, giving ALERTS_REFRESH_CHART.
	 */
	public static final DashboardText ALERTS_REFRESH_CHART_LABEL = new DashboardText("ALERTS_REFRESH_CHART");
	
	public static final DashboardText ALERTS_VIEW_AS_TABLE_LABEL = new DashboardText("ALERTS_VIEW_AS_TABLE_LABEL");
	
	public static final DashboardText ALERT_VIEW_GRAPH = new DashboardText("ALERT_VIEW_GRAPH");
	
	public static final DashboardText LOG_MSG_HEADER_LABEL = new DashboardText("LOG_MSG_HEADER_LABEL");
	
	public static final DashboardText LOG_MSG_HELP_TEXT = new DashboardText("LOG_MSG_HELP_TEXT");
	
	public static final DashboardText LOG_MSG_CLOSE_WINDOW_LABEL = new DashboardText("LOG_MSG_CLOSE_WINDOW_LABEL");
	
	/**
	 * This constant's id matches its name, unlike the next one.
	 */
	public static final DashboardText LOG_MSG_SHOW_LABEL = new DashboardText("LOG_MSG_SHOW_LABEL");

	/**
	 * The field is LOG_MSG_SHOW_CLOSE_LABEL but the id is LOG_MSG_CLOSE_LABEL, which does not
	 * contain SHOW.
	 */
	public static final DashboardText LOG_MSG_SHOW_CLOSE_LABEL = new DashboardText("LOG_MSG_CLOSE_LABEL");
	
	/**
	 * The two LEGEND_ ids are separate keys for servers and alerts, each equal to its field name.
	 */
	public static final DashboardText LEGEND_SERVER_SEVERITY = new DashboardText("LEGEND_SERVER_SEVERITY");
	
	public static final DashboardText LEGEND_ALERT_SEVERITY = new DashboardText("LEGEND_ALERT_SEVERITY");
	
	public static final DashboardText ALERT_DETAIL_HEADER = new DashboardText("ALERT_DETAIL_HEADER");
	
	/**
	 * The four axis-title ids here split by ALERT_ or SERVER_ and by X_ or Y_. For example,
	 * SERVER_BAR_GRAPH_Y_AXIS_TITLE is one key of the four. The legend label after them is a
	 * fifth.
	 */
	public static final DashboardText ALERT_BAR_GRAPH_X_AXIS_TITLE = new DashboardText("ALERT_BAR_GRAPH_X_AXIS_TITLE");
	
	public static final DashboardText ALERT_BAR_GRAPH_Y_AXIS_TITLE = new DashboardText("ALERT_BAR_GRAPH_Y_AXIS_TITLE");
	
	public static final DashboardText SERVER_BAR_GRAPH_X_AXIS_TITLE = new DashboardText("SERVER_BAR_GRAPH_X_AXIS_TITLE");
	
	public static final DashboardText SERVER_BAR_GRAPH_Y_AXIS_TITLE = new DashboardText("SERVER_BAR_GRAPH_Y_AXIS_TITLE");
	
	public static final DashboardText SERVER_BAR_GRAPH_LEGEND_LABEL = new DashboardText("SERVER_BAR_GRAPH_LEGEND_LABEL");
	
	public static final DashboardText NA = new DashboardText("NA");
	
	public static final DashboardText ALERTS_SNAPSHOT_TITLE = new DashboardText("ALERTS_SNAPSHOT_TITLE");
	
	public static final DashboardText NO_ALERTS_DURATION_LABEL = new DashboardText("NO_ALERTS_DURATION_LABEL");
	
	/**
	 * This run adds more SEVERITY_..._LABEL ids after the first run near the top. Each id equals
	 * its field name, just as in that earlier run.
	 */
	public static final DashboardText SEVERITY_ALERT_LABEL = new DashboardText("SEVERITY_ALERT_LABEL");
		
	public static final DashboardText SEVERITY_EMERGENCY_LABEL = new DashboardText("SEVERITY_EMERGENCY_LABEL");
	
	public static final DashboardText SEVERITY_ERROR_LABEL = new DashboardText("SEVERITY_ERROR_LABEL");
	
	public static final DashboardText SEVERITY_INFO_LABEL = new DashboardText("SEVERITY_INFO_LABEL");
	
	public static final DashboardText SEVERITY_NOTICE_LABEL = new DashboardText("SEVERITY_NOTICE_LABEL");
	
	public static final DashboardText SEVERITY_DEBUG_LABEL = new DashboardText("SEVERITY_DEBUG_LABEL");
	
	public static final DashboardText SEVERITY_TRACE_LABEL = new DashboardText("SEVERITY_TRACE_LABEL");
	
	/**
	 * Paired with MOST_CRITICAL_SERVICES_LABEL much earlier. The SLA and PIPELINE variants further
	 * down are separate ids of their own.
	 */
	public static final DashboardText MOST_CRITICAL_SERVERS_LABEL = new DashboardText("MOST_CRITICAL_SERVERS_LABEL");
	
	public static final DashboardText MORE_SERVERS_LABEL = new DashboardText("MORE_SERVERS_LABEL");
	
	public static final DashboardText RESULTS_SHOW_ALL_TEXT = new DashboardText("RESULTS_SHOW_ALL_TEXT");
	
	/**
	 * The DASHBOARD_ ids from here on each equal their field names.
	 */
	public static final DashboardText DASHBOARD_REFRESH_ACTION = new DashboardText("DASHBOARD_REFRESH_ACTION");
	
	public static final DashboardText DASHBOARD_VIEW_GRAPH_ACTION = new DashboardText("DASHBOARD_VIEW_GRAPH_ACTION");
	
	/**
	 * Four of the five DASHBOARD_REFRESH_INTERVAL_ ids end in a suffix: HELP_CONFIG, TITLE, HELP
	 * and UPDATE_MSG. Each is a separate key.
	 */
	public static final DashboardText DASHBOARD_REFRESH_INTERVAL_HELP_CONFIG = new DashboardText("DASHBOARD_REFRESH_INTERVAL_HELP_CONFIG");
	
	public static final DashboardText DASHBOARD_REFRESH_INTERVAL_TITLE = new DashboardText("DASHBOARD_REFRESH_INTERVAL_TITLE");
	
	public static final DashboardText DASHBOARD_REFRESH_INTERVAL_HELP = new DashboardText("DASHBOARD_REFRESH_INTERVAL_HELP");
	
	/**
	 * PRE and POST are two distinct ids. Neither one is built from the other in this class.
	 */
	public static final DashboardText DASHBOARD_REFRESH_INTERVAL_PRE = new DashboardText("DASHBOARD_REFRESH_INTERVAL_PRE");
	
	public static final DashboardText DASHBOARD_REFRESH_INTERVAL_POST = new DashboardText("DASHBOARD_REFRESH_INTERVAL_POST");
	
	public static final DashboardText DASHBOARD_REFRESH_INTERVAL_UPDATE_MSG = new DashboardText("DASHBOARD_REFRESH_INTERVAL_UPDATE_MSG");
	
	public static final DashboardText TABLE_PREF_TITLE_LABEL = new DashboardText("TABLE_PREF_TITLE_LABEL");
	
	public static final DashboardText ALERT_SUMMARY_FILTER_HELP_TEXT = new DashboardText("ALERT_SUMMARY_FILTER_HELP_TEXT");
	
	public static final DashboardText ALERT_SUMMARY_DETAIL_FILTER_HELP_TEXT = new DashboardText("ALERT_SUMMARY_DETAIL_FILTER_HELP_TEXT");
	
	public static final DashboardText SERVERS_SUMMARY_DETAIL_FILTER_HELP_TEXT = new DashboardText("SERVERS_SUMMARY_DETAIL_FILTER_HELP_TEXT");
	
	public static final DashboardText TIME_LABEL = new DashboardText("TIME_LABEL");
	
	/**
	 * The id equals the field name. Any text for it is whatever the localizer holds under that id.
	 */
	public static final DashboardText MSG_AGGREGATION_SERVER_DOWN = new DashboardText("MSG_AGGREGATION_SERVER_DOWN");
	
	/**
	 * The NEGATIVE and INVALID variants are separate keys, and so is the customization error right
	 * after them.
	 */
	public static final DashboardText ERROR_MSG_PREFERENCE_DURATION_DAY_NEGATIVE = new DashboardText("ERROR_MSG_PREFERENCE_DURATION_DAY_NEGATIVE");
	
	public static final DashboardText ERROR_MSG_PREFERENCE_DURATION_DAY_INVALID = new DashboardText("ERROR_MSG_PREFERENCE_DURATION_DAY_INVALID");
	
	public static final DashboardText ERROR_MSG_PREFERENCE_CUSTOMIZATION = new DashboardText("ERROR_MSG_PREFERENCE_CUSTOMIZATION");
	
	/**
	 * It uses a DB_MESSAGE_ prefix, unlike the DB_MSG_ prefix used by the earlier removal
	 * messages. The id matches this field exactly.
	 */
	public static final DashboardText DB_MESSAGE_NO_SELECTED_ALERTS = new DashboardText("DB_MESSAGE_NO_SELECTED_ALERTS");
	
	/**
	 * LABEL_BUSINESS_SERVICE_TYPE and LABEL_PROXY_SERVICE_TYPE differ from LABEL_BUSINESS_SERVICE
	 * and LABEL_PROXY_SERVICE further down. All four are separate ids.
	 */
	public static final DashboardText LABEL_BUSINESS_SERVICE_TYPE = new DashboardText("LABEL_BUSINESS_SERVICE_TYPE");
	
	public static final DashboardText LABEL_PROXY_SERVICE_TYPE = new DashboardText("LABEL_PROXY_SERVICE_TYPE");
	
	/**
	 * The id equals the field name, like the others around it.
	 */
	public static final DashboardText LABEL_SERVICE_SEP = new DashboardText("LABEL_SERVICE_SEP");
	
	/**
	 * LABEL_SLA_ALERTS, SLA_ALERTS_TITLE, SLA_ALERT_SUMMARY and SLA_ALERT_HISTORY_TITLE are four
	 * different ids. The PIPELINE_ constants follow the same pattern.
	 */
	public static final DashboardText LABEL_SLA_ALERTS = new DashboardText("LABEL_SLA_ALERTS");
	
	public static final DashboardText SLA_ALERTS_TITLE = new DashboardText("SLA_ALERTS_TITLE");
	
	public static final DashboardText LABEL_PIPELINE_ALERTS = new DashboardText("LABEL_PIPELINE_ALERTS");
	
	public static final DashboardText PIPELINE_ALERTS_TITLE = new DashboardText("PIPELINE_ALERTS_TITLE");
	
	public static final DashboardText LABEL_SERVICE_HEALTH = new DashboardText("LABEL_SERVICE_HEALTH");
	
	public static final DashboardText LABEL_SERVER_HEALTH = new DashboardText("LABEL_SERVER_HEALTH");
	
	public static final DashboardText ALERT_DISCRIPTION_LABEL = new DashboardText("ALERT_DISCRIPTION_LABEL");
	
	/**
	 * This id and the one after it give both a LABEL and a TITLE key for the SLA set. The two
	 * PIPELINE_ constants that follow do the same.
	 */
	public static final DashboardText MOST_CRITICAL_SLA_SERVICES_LABEL = new DashboardText("MOST_CRITICAL_SLA_SERVICES_LABEL");
	
	public static final DashboardText MOST_CRITICAL_SLA_SERVICES_TITLE = new DashboardText("MOST_CRITICAL_SLA_SERVICES_TITLE");
	
	public static final DashboardText MOST_CRITICAL_PIPELINE_SERVICES_LABEL = new DashboardText("MOST_CRITICAL_PIPELINE_SERVICES_LABEL");
	
	public static final DashboardText MOST_CRITICAL_PIPELINE_SERVICES_TITLE = new DashboardText("MOST_CRITICAL_PIPELINE_SERVICES_TITLE");
	
	/**
	 * The SLA and PIPELINE service summary ids here both differ from SERVICE_SUMMARY_LABEL near
	 * the top.
	 */
	public static final DashboardText SLA_SERVICE_SUMMARY_LABEL = new DashboardText("SLA_SERVICE_SUMMARY_LABEL");
	
	public static final DashboardText PIPELINE_SERVICE_SUMMARY_LABEL = new DashboardText("PIPELINE_SERVICE_SUMMARY_LABEL");
	
	public static final DashboardText SERVER_SUMMARY_LIST_LABEL = new DashboardText("SERVER_SUMMARY_LIST_LABEL");
	
	public static final DashboardText LOG_SUMMARY_LABEL = new DashboardText("LOG_SUMMARY_LABEL");
	
	public static final DashboardText SERVER_SNAPSHOT_LABEL = new DashboardText("SERVER_SNAPSHOT_LABEL");
	
	public static final DashboardText CLOSE_LOG_SUMMARY_LABEL = new DashboardText("CLOSE_LOG_SUMMARY_LABEL");
	
	public static final DashboardText SLA_ALERT_SUMMARY = new DashboardText("SLA_ALERT_SUMMARY");
	
	public static final DashboardText PIPELINE_ALERT_SUMMARY = new DashboardText("PIPELINE_ALERT_SUMMARY");
	
	public static final DashboardText SLA_ALERT_HISTORY_TITLE = new DashboardText("SLA_ALERT_HISTORY_TITLE");
	
	public static final DashboardText PIPELINE_ALERT_HISTORY_TITLE = new DashboardText("PIPELINE_ALERT_HISTORY_TITLE");
	
	/**
	 * The DASHBOARD_SETTINGS ids and the DASHBOARD_REFRESH_RATE ids form another group, separate
	 * from the DASHBOARD_REFRESH_INTERVAL ones above.
	 */
	public static final DashboardText DASHBOARD_SETTINGS = new DashboardText("DASHBOARD_SETTINGS");
	
	public static final DashboardText DASHBOARD_REFRESH_RATE = new DashboardText("DASHBOARD_REFRESH_RATE");
	
	public static final DashboardText DASHBOARD_REFRESH_RATE_HELP = new DashboardText("DASHBOARD_REFRESH_RATE_HELP");
	
	public static final DashboardText DASHBOARD_ALERT_HISTORY_DURATION = new DashboardText("DASHBOARD_ALERT_HISTORY_DURATION");
	
	public static final DashboardText DASHBOARD_ALERT_HISTORY_DURATION_HELP = new DashboardText("DASHBOARD_ALERT_HISTORY_DURATION_HELP");
	
	/**
	 * The success and failure messages are two keys, and each id equals its field name.
	 */
	public static final DashboardText DASHBOARD_SETTINGS_SUCCESS_MSG = new DashboardText("DASHBOARD_SETTINGS_SUCCESS_MSG");
	
	public static final DashboardText DASHBOARD_SETTINGS_FAILURE_MSG = new DashboardText("DASHBOARD_SETTINGS_FAILURE_MSG");
	
	public static final DashboardText ALERT_PAYLOAD_LABEL = new DashboardText("ALERT_PAYLOAD_LABEL");
	
	public static final DashboardText VIEW_EXTENDED_ALERT_HISTORY = new DashboardText("VIEW_EXTENDED_ALERT_HISTORY");
	
	/**
	 * ALERT_DETAIL_TITLE and ALERT_DETAIL_TITLE1 are distinct ids, because the trailing 1 is part
	 * of the string. ALERT_DETAIL_HEADER above is a third key.
	 */
	public static final DashboardText ALERT_DETAIL_TITLE = new DashboardText("ALERT_DETAIL_TITLE");
	
	public static final DashboardText ALERT_DETAIL_TITLE1 = new DashboardText("ALERT_DETAIL_TITLE1");
	
	public static final DashboardText STATUS_LABEL = new DashboardText("STATUS_LABEL");
	
	/**
	 * LABEL_AND_ABOVE and LABEL_OR_ABOVE are separate ids. They are also separate from
	 * SEVERITY_OR_ABOVE_TOOLTIP.
	 */
	public static final DashboardText LABEL_AND_ABOVE = new DashboardText("LABEL_AND_ABOVE");
	
	public static final DashboardText LABEL_OR_ABOVE =  new DashboardText("LABEL_OR_ABOVE");
	
	public static final DashboardText LABEL_SERVER_SUMMARY_FILTERS = new DashboardText("LABEL_SERVER_SUMMARY_FILTERS");
	
	/**
	 * Toggle titles come in OPEN and CLOSE pairs, for the server filter here and the alert filter
	 * below. Each side of a pair is its own id.
	 */
	public static final DashboardText SERVER_FILTER_TOGGLE_OPEN_TITLE = new DashboardText("SERVER_FILTER_TOGGLE_OPEN_TITLE");
	
	public static final DashboardText SERVER_FILTER_TOGGLE_CLOSE_TITLE = new DashboardText("SERVER_FILTER_TOGGLE_CLOSE_TITLE");
	
	public static final DashboardText LABEL_VIEW_AS_TABLE = new DashboardText("LABEL_VIEW_AS_TABLE");
	
	public static final DashboardText LABEL_VIEW_AS_PIE_CHART = new DashboardText("LABEL_VIEW_AS_PIE_CHART");
	
	public static final DashboardText LABEL_VIEW_AS_BAR_CHART = new DashboardText("LABEL_VIEW_AS_BAR_CHART");
	
	/**
	 * The EXTENDED_ ids come in a TITLE and a PAGE_HELP for each of SLA and PIPELINE, which makes
	 * four keys in all.
	 */
	public static final DashboardText EXTENDED_SLA_ALERT_HISTORY_TITLE = new DashboardText("EXTENDED_SLA_ALERT_HISTORY_TITLE");
	
	public static final DashboardText EXTENDED_PIPELINE_ALERT_HISTORY_TITLE = new DashboardText("EXTENDED_PIPELINE_ALERT_HISTORY_TITLE");
	
	public static final DashboardText EXTENDED_SLA_ALERT_HISTORY_PAGE_HELP = new DashboardText("EXTENDED_SLA_ALERT_HISTORY_PAGE_HELP");
	
	public static final DashboardText EXTENDED_PIPELINE_ALERT_HISTORY_PAGE_HELP = new DashboardText("EXTENDED_PIPELINE_ALERT_HISTORY_PAGE_HELP");
	
	public static final DashboardText LABEL_SLA_ALERT_HISTORY_FILTERS = new DashboardText("LABEL_SLA_ALERT_HISTORY_FILTERS");
	
	public static final DashboardText LABEL_PIPELINE_ALERT_HISTORY_FILTERS = new DashboardText("LABEL_PIPELINE_ALERT_HISTORY_FILTERS");
	
	public static final DashboardText ALERT_FILTER_TOGGLE_OPEN_TITLE = new DashboardText("ALERT_FILTER_TOGGLE_OPEN_TITLE");
	
	public static final DashboardText ALERT_FILTER_TOGGLE_CLOSE_TITLE = new DashboardText("ALERT_FILTER_TOGGLE_CLOSE_TITLE");
	
	/**
	 * The date-range ids from here to FOR_THE_LAST_LABEL each equal their field names.
	 */
	public static final DashboardText LABEL_DATE_RANGE = new DashboardText("LABEL_DATE_RANGE");
	
	public static final DashboardText ALL_LABEL = new DashboardText("ALL_LABEL");
	
	public static final DashboardText FROM_LABEL = new DashboardText("FROM_LABEL");
	
	public static final DashboardText TO_LABEL = new DashboardText("TO_LABEL");
	
	public static final DashboardText FOR_THE_LAST_LABEL = new DashboardText("FOR_THE_LAST_LABEL");
	
	/**
	 * The field XXX carries the lowercase id xxx, the only lowercase id in this class. The string
	 * is passed exactly as written.
	 */
	public static final DashboardText XXX = new DashboardText("xxx");
	
	public static final DashboardText SELECT_SERVICE_TOOLTIP = new DashboardText("SELECT_SERVICE_TOOLTIP");
	
	public static final DashboardText CLEAR_SERVICE_TOOLTIP = new DashboardText("CLEAR_SERVICE_TOOLTIP");
	
	/**
	 * The MSG_INVALID_ ids here cover the start date, end date, range and duration, each as a
	 * separate key.
	 */
	public static final DashboardText MSG_INVALID_START_DATE = new DashboardText("MSG_INVALID_START_DATE");
	
	public static final DashboardText MSG_INVALID_END_DATE = new DashboardText("MSG_INVALID_END_DATE");
	
	public static final DashboardText MSG_INVALID_DATE_RANGE = new DashboardText("MSG_INVALID_DATE_RANGE");
	
	public static final DashboardText MSG_INVALID_DURATION = new DashboardText("MSG_INVALID_DURATION");
	
	/**
	 * LABEL_SERVICE_TYPE is yet another id, distinct from SERVICE_TYPE_LABEL near the top of the
	 * class.
	 */
	public static final DashboardText LABEL_SERVICE_TYPE = new DashboardText("LABEL_SERVICE_TYPE");
	
	public static final DashboardText LABEL_NO_SERVICE_SELECTED = new DashboardText("LABEL_NO_SERVICE_SELECTED");
	
	public static final DashboardText LABEL_BUSINESS_SERVICE = new DashboardText("LABEL_BUSINESS_SERVICE");
	
	public static final DashboardText LABEL_PROXY_SERVICE = new DashboardText("LABEL_PROXY_SERVICE");
	
	public static final DashboardText ALERT_RULE_CONFIG_TOOLTIP = new DashboardText("ALERT_RULE_CONFIG_TOOLTIP");
	
	/**
	 * The field has a TEXT_ prefix, but the id is BACK_TO_VIEW_USERS without it. The groups
	 * constant on the next line follows the same pattern.
	 */
	public static final DashboardText TEXT_BACK_TO_VIEW_USERS = new DashboardText("BACK_TO_VIEW_USERS");
	
	public static final DashboardText TEXT_BACK_TO_VIEW_GROUPS = new DashboardText("BACK_TO_VIEW_GROUPS");
	
	/**
	 * The id equals the field name.
	 */
	public static final DashboardText WLS_SERVER_EXTENSION_TITLE = new DashboardText("WLS_SERVER_EXTENSION_TITLE");
	
	public static final DashboardText SERVER_LOG_SUMMARY_TITLE = new DashboardText("SERVER_LOG_SUMMARY_TITLE");
	
	/**
	 * SERVICE_NOT_FOUND_OR_MONITORING_DISABLED and SERVICE_NOT_FOUND are two keys.
	 * ALERT_RULE_NOT_FOUND is a third.
	 */
	public static final DashboardText SERVICE_NOT_FOUND_OR_MONITORING_DISABLED = new DashboardText("SERVICE_NOT_FOUND_OR_MONITORING_DISABLED");
	
	public static final DashboardText SERVICE_NOT_FOUND = new DashboardText("SERVICE_NOT_FOUND");
	
	public static final DashboardText ALERT_RULE_NOT_FOUND = new DashboardText("ALERT_RULE_NOT_FOUND");
	
	public static final DashboardText VIEW_SERVICE_MONITORING_DETAILS = new DashboardText("VIEW_SERVICE_MONITORING_DETAILS");
	
	/**
	 * The TABLE_VIEW, PIE_CHART_VIEW and BAR_CHART_VIEW ids are independent of the similar
	 * DATA_VIEW_AS_ and LABEL_VIEW_AS_ ids above.
	 */
	public static final DashboardText TABLE_VIEW  = new DashboardText("TABLE_VIEW");
	
	public static final DashboardText PIE_CHART_VIEW = new DashboardText("PIE_CHART_VIEW");
	
	public static final DashboardText BAR_CHART_VIEW = new DashboardText("BAR_CHART_VIEW");
	
	/**
	 * The purge ids from here through MSG_PURGE_IN_PROGRESS each equal their field names.
	 */
	public static final DashboardText PURGE_ALERTS_TITLE = new DashboardText("PURGE_ALERTS_TITLE");
	
	public static final DashboardText PURGE_ALERTS_DESCRIPTION = new DashboardText("PURGE_ALERTS_DESCRIPTION");
	
	public static final DashboardText ALERTS_PURGE_SELECTION = new DashboardText("ALERTS_PURGE_SELECTION");
	
	public static final DashboardText ALERTS_PURGE_FROM = new DashboardText("ALERTS_PURGE_FROM");
	
	public static final DashboardText ALERTS_PURGE = new DashboardText("ALERTS_PURGE");
	
	public static final DashboardText PURGE_ALERTS_TOOLTIP = new DashboardText("PURGE_ALERTS_TOOLTIP");
	
	/**
	 * The purge-all success message and the purge-by-date success message are two separate keys.
	 * The confirm prompt is a third.
	 */
	public static final DashboardText ALERTS_PURGE_ALL = new DashboardText("ALERTS_PURGE_ALL");
	
	public static final DashboardText ALERTS_PURGE_ALL_SUCCESS_MSG = new DashboardText("ALERTS_PURGE_ALL_SUCCESS_MSG");
	
	public static final DashboardText  ALERTS_PURGE_BY_DATE_SUCCESS_MSG = new DashboardText("ALERTS_PURGE_BY_DATE_SUCCESS_MSG");
	
	public static final DashboardText ALERTS_PURGE_CONFIRM_PROMPT = new DashboardText("ALERTS_PURGE_CONFIRM_PROMPT");
	
	public static final DashboardText MSG_PURGE_IN_PROGRESS = new DashboardText("MSG_PURGE_IN_PROGRESS");
	
	/**
	 * DASHBOARD_TITLE and the three count titles that follow each use their field name as id.
	 */
	public static final DashboardText DASHBOARD_TITLE = new DashboardText("DASHBOARD_TITLE");
	
	public static final DashboardText DASHBOARD_ERROR_COUNT_TITLE = new DashboardText("DASHBOARD_ERROR_COUNT_TITLE");
	
	public static final DashboardText DASHBOARD_OFFLINE_URI_COUNT_TITLE = new DashboardText("DASHBOARD_OFFLINE_URI_COUNT_TITLE");
	
	public static final DashboardText DASHBOARD_SERVER_DOWN_COUNT_TITLE = new DashboardText("DASHBOARD_SERVER_DOWN_COUNT_TITLE");
	
	public static final DashboardText DASHBOARD_SERVER_LOG_MESSAGES = new DashboardText("DASHBOARD_SERVER_LOG_MESSAGES");
	
	public static final DashboardText BACK_TO_DASHBOARD_PAGE = new DashboardText("BACK_TO_DASHBOARD_PAGE");
	
	/**
	 * The SEVER_STATE_ ids are spelled exactly as their field names. SEVER_STATE_SHUTDOWN is a
	 * different key from SERVER_HEALTH_SHUTDOWN.
	 */
	public static final DashboardText SEVER_STATE_RUNNING = new DashboardText("SEVER_STATE_RUNNING");
	
	public static final DashboardText SEVER_STATE_ADMIN = new DashboardText("SEVER_STATE_ADMIN");
	
	public static final DashboardText SEVER_STATE_FAILED = new DashboardText("SEVER_STATE_FAILED");
	
	public static final DashboardText SEVER_STATE_SHUTDOWN = new DashboardText("SEVER_STATE_SHUTDOWN");
	
	/**
	 * Last constant in the class. A new constant can go anywhere after MESSAGE; only its place
	 * relative to MESSAGE matters to initialization.
	 */
	public static final DashboardText MSG_MAX_ALERT_RECORDS = new DashboardText("MSG_MAX_ALERT_RECORDS");
}
