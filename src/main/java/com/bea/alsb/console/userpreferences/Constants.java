/*
 * Names and default values for the user preferences page. The PARAM_* strings are request
 * parameter names; the update action checks PARAM_RESTORE_DEFAULTS. The KEY_* strings are the keys
 * under which values are stored in portlet preferences. The *_DEFAULT_* and *_VALUE strings are
 * what UpdateUserPreferencesAction writes back when defaults are restored.
 */
package com.bea.alsb.console.userpreferences;

public class Constants extends com.bea.alsb.console.support.Constants {

	public static final String PARAM_HOMEPAGE_MODULE="homepageModule";
	public static final String PARAM_HOMEPAGE_SUBMODULE="homepageSubModule";
	public static final String PARAM_DISPLAY_SEARCH_FILTERS="displaySearchFilters";
	public static final String PARAM_DISPLAY_COMMENTS="displayComments";
	public static final String PARAM_DISPLAY_RESOURCE_METADATA="displayResourceMetaData";
	public static final String PARAM_DASHBOARRD_REFRESH_INTERVAL="dashboardRefreshInterval";
	public static final String PARAM_ALERT_HISTORY_DURATION="alertHistoryDuration";
	/**
	 * UpdateUserPreferencesAction checks this parameter only when no "update" parameter is
	 * present.
	 */
	public static final String PARAM_RESTORE_DEFAULTS="restoreDefaults";

	public final static String KEY_USER_PREFERENCES_DISPLAY_SEARCH_FILTERS = "KEY_USER_PREFERENCES_DISPLAY_SEARCH_FILTERS";
	/**
	 * Defaults are strings because the update action passes them straight to
	 * PortletPreferences.setValue, the same form String.valueOf gives submitted values, so "false"
	 * here matches the stored form of an unchecked box.
	 */
	public final static String USER_PREFERENCES_DISPLAY_SEARCH_FILTERS_DEFAULT_STATE = "false";
	
	public final static String KEY_USER_PREFERENCES_DISPLAY_COMMENTS = "KEY_USER_PREFERENCES_DISPLAY_COMMENTS";
	public final static String USER_PREFERENCES_DISPLAY_COMMENTS_DEFAULT_STATE = "false";
	
	public final static String KEY_USER_PREFERENCES_DISPLAY_RESOURCE_METADATA = "KEY_USER_PREFERENCES_DISPLAY_RESOURCE_METADATA";
	public final static String USER_PREFERENCES_DISPLAY_RESOURCE_METADATA_DEFAULT_STATE = "true";
	
	public final static String KEY_USER_PREFERENCES_DASHBOARD_REFRESH_INTERVAL = "KEY_USER_PREFERENCES_DASHBOARD_REFRESH_INTERVAL";
	public final static String KEY_USER_PREFERENCES_ALERT_HISTORY_DURATION = "KEY_USER_PREFERENCES_ALERT_HISTORY_DURATION";
	/**
	 * These two defaults are written as text under the refresh interval and alert history keys
	 * when defaults are restored.
	 */
	public final static String USER_PREFERENCES_DASHBOARD_REFRESH_INTERVAL_DEFAULT_VALUE = "0";
	public final static String USER_PREFERENCES_ALERT_HISTORY_DURATION_DEFAULT_VALUE = "30";
	
	public final static String KEY_USER_PREFERENCES_HOMEPAGE_MODULE = "KEY_USER_PREFERENCES_HOMEPAGE_MODULE";
	public final static String KEY_USER_PREFERENCES_HOMEPAGE_SUBMODULE = "KEY_USER_PREFERENCES_HOMEPAGE_SUBMODULE";
	/**
	 * The homepage module and submodule that restoring defaults writes, as a pair, under the two
	 * homepage keys.
	 */
	public final static String USER_PREFERENCES_HOMEPAGE_MODULE_VALUE = "operations";
    public final static String USER_PREFERENCES_HOMEPAGE_SUBMODULE_VALUE = "dashboard";


	
}
