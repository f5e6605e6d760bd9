/*
 * Names the request parameters, button keywords, form beans and target type values shared by the
 * alert destination pages and DestinationsHelper. The "email" and "jms" type values are compared
 * with each target's type to sort targets into two lists and to pick which list the target getters
 * return. Extending the shared resources Constants makes both sets reachable through one import.
 */
package com.bea.alsb.console.resources.alertdestinations;

public interface Constants extends com.bea.alsb.console.resources.Constants {

	// form id
	public static final String PARAM_ALERT_DESTINATIONS_BROWSER_FORM = "AlertDestinationsBrowserForm";
	// parameters declaration

	public static final String PARAM_ACTION_ADD = "add";
	public static final String PARAM_ACTION_EDIT = "edit";
	/**
	 * Target-specific edit and delete keywords add the target type after the plain keyword, one
	 * for email and one for JMS.
	 */
	public static final String PARAM_ACTION_EDIT_TARGET_EMAIL = "edit_email";
	public static final String PARAM_ACTION_EDIT_TARGET_JMS = "edit_jms";
	public static final String PARAM_ACTION_DELETE = "delete";
	public static final String PARAM_ACTION_DELETE_TARGET_EMAIL = "delete_email";
	public static final String PARAM_ACTION_DELETE_TARGET_JMS = "delete_jms";
	public static final String PARAM_ACTION_VIEW = "view";
	public static final String PARAM_ACTION_SAVE = "save";
	public static final String PARAM_ACTION_CANCEL = "cancel";
	public static final String PARAM_ACTION_REFRESH = "refresh";

	/**
	 * Holds the same form name as PARAM_ALERT_DESTINATIONS_BROWSER_FORM, so the two must change
	 * together or pages using different constants will disagree.
	 */
	public static final String PARAM_BROWSER_FORM = "AlertDestinationsBrowserForm";
	/**
	 * Keywords for whole-destination actions, kept apart from the target-level keywords above.
	 */
	public static final String PARAM_ACTION_ADD_DESTINATION = "add_destination";
	public static final String PARAM_ACTION_EDIT_DESTINATION = "edit_destination";
	public static final String PARAM_ACTION_DELETE_DESTINATION = "delete_destination";
	
	public static final String PARAM_ALERT_DESTINATION = "alert_destination";
	public static final String PARAM_DESTINATION_TO_DELETE = "destination_to_delete";
	public static final String PARAM_DESTINATION_TO_EDIT = "destination_to_edit";
	public static final String PARAM_NAME = "name";
	public static final String PARAM_DESCRIPTION = "desc";
	public static final String PARAM_ALERT_TO_REPORTING = "alertToReporting";
	public static final String PARAM_ALERT_TO_SNMP = "alertToSNMP";
	public static final String PARAM_ALERT_TO_LOG = "alertToLog";
	public static final String PARAM_ACTION_PROVIDERS = "action_providers";

	/**
	 * Compared with BaseActionType.getType() when a destination is read; a target whose type
	 * matches neither value is left out of both lists.
	 */
	public static final String ACTION_TYPE_EMAIL = "email";
	public static final String ACTION_TYPE_JMS = "jms";
	public static final String PARAM_DESTINATION_TARGET_TYPE = "destination_target_type";
	
	public static final String PARAM_DESTINATION_FORM = "DestinationForm";
	
	public static final String PARAM_TITLE_TEXT = "title_text";
}
