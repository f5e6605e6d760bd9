/*
 * Shared string keys for the service monitor pages: result categories, tab ids, request parameter
 * names, the statistics form name and two further keys. Every field is a compile-time constant, so
 * Java copies its value into each class that uses it. Classes that use a changed value must be
 * recompiled.
 */
package com.bea.alsb.console.svcmonitor;

public class Constants
{
	public static final String ALERTS = "alerts";
	public static final String ERRORS = "errors";
	public static final String INVOKE = "invoke";

	/**
	 * Tab ids; the value selects which statistics tab a page shows.
	 */
	public static final String TAB_SERVICE = "tab_service";
	public static final String TAB_FLOW = "tab_flow";
	public static final String TAB_ACTION = "tab_action";
	public static final String TAB_OPERATIONS = "tab_operations";
	public static final String TAB_ENDPOINTS = "tab_endpoints";

	public static final int ZERO_VALUE = 0;

	public static final String PARAM_SERVICETYPEID = "servicetypeid";
	public static final String PARAM_SERVICE_TO_MONITOR = "service_to_monitor";
	public static final String PARAM_MANAGED_SERVER = "managed_server";
	public static final String PARAM_ISPROXY = "isProxy";
	public static final String PARAM_IS_BUS_SVC = "isBusinessSvc";

	// Statistics related parameters
	public static final String PARAM_STATISTICS = "statistics";
	/**
	 * The statistics_ prefix keeps this name separate from PARAM_STATISTICS above.
	 */
	public static final String PARAM_STATISTICS_TAB = "statistics_tab";
	public static final String PARAM_RESET_STATISTICS = "reset_statistics";
	public static final String FORM_NAME = "statistics_form";
	public static final String PARAM_FILTER_VISIBILITY = "filter_visibility";
	public static final String PARAM_ENDPOINT_TO_PUSH_ONLINE = "endpoint_to_push_online";
	public static final String PARAM_REFRESH_PAGE_URL = "refresh_page_url";

	public static final String SERVICE_HEALTH_ADVANCED_FILTERS = "ServiceHealth_AdvancedFilters";
	public static final String SERVICE_ENDPOINT_URI_STATUS_MAP = "ServiceEndPointUriStatusMap";
}
