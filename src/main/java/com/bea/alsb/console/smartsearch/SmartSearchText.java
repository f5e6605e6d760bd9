/*
 * Defines a fixed set of named text keys for the smart search console pages, each bound to a
 * single shared message bundle. Each public constant is a SmartSearchText built at class load from
 * an id string equal to its field name. The constructor hands that id to the Text superclass, and
 * getMessage returns the same static Message for every constant. All constants and MESSAGE are
 * created once during static initialization and never reassigned, so callers reference them
 * directly rather than constructing new instances.
 */
package com.bea.alsb.console.smartsearch;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

/**
 * Subclass of Text whose only behaviour of its own is fixing the Message source; the id handling
 * lives in the superclass.
 */
public class SmartSearchText extends Text {
	/**
	 * Declared before every constant, and static fields initialize in textual order, so MESSAGE is
	 * already set when the first constant is built; moving it below them would make getMessage
	 * return null during that construction.
	 */
	private static final Message MESSAGE = new Message(
			"com.bea.alsb.console.messages.SmartSearchTextLocalizer");
	/**
	 * Public, so other code can create extra keys against the same bundle, but the constants below
	 * already cover every id this class declares.
	 */
	public SmartSearchText(String id) {
		super(id);
	}

	/**
	 * Returns the one static instance rather than a new Message per call, so all constants,
	 * including any built later, share one bundle object.
	 */
	protected Message getMessage() {
		return MESSAGE;
	}

	/**
	 * Each id string is spelled exactly like its field name, for example SMART_SEARCH_GROUP passes
	 * "SMART_SEARCH_GROUP" to Text, so renaming a field without changing its string leaves the old
	 * id in use.
	 */
	public static final SmartSearchText SMART_SEARCH_GROUP = new SmartSearchText("SMART_SEARCH_GROUP");
	public static final SmartSearchText SMART_SEARCH_TITLE = new SmartSearchText("SMART_SEARCH_TITLE");
	public static final SmartSearchText SMART_SEARCH_DESC = new SmartSearchText("SMART_SEARCH_DESC");
	public static final SmartSearchText SMART_SEARCH_FILTERS_LABEL = new SmartSearchText("SMART_SEARCH_FILTERS_LABEL");
	/**
	 * Six service type keys, running from all services, through proxies with business services
	 * together and each on its own, to alert destinations and SLA alert rules.
	 */
	public static final SmartSearchText SMART_SEARCH_TYPE_ALL_SERVICES = new SmartSearchText("SMART_SEARCH_TYPE_ALL_SERVICES");
	public static final SmartSearchText SMART_SEARCH_TYPE_PROXY_AND_BIZ = new SmartSearchText("SMART_SEARCH_TYPE_PROXY_AND_BIZ");
	public static final SmartSearchText SMART_SEARCH_TYPE_PROXIES = new SmartSearchText("SMART_SEARCH_TYPE_PROXIES");
	public static final SmartSearchText SMART_SEARCH_TYPE_BUSINESS_SERVICES = new SmartSearchText("SMART_SEARCH_TYPE_BUSINESS_SERVICES");
	public static final SmartSearchText SMART_SEARCH_TYPE_ALERT_DESTINATIONS = new SmartSearchText("SMART_SEARCH_TYPE_ALERT_DESTINATIONS");
	public static final SmartSearchText SMART_SEARCH_TYPE_SLA_ALERT_RULES = new SmartSearchText("SMART_SEARCH_TYPE_SLA_ALERT_RULES");
	
	/**
	 * Paired close and open titles, one for each state of a toggle.
	 */
	public static final SmartSearchText SMART_SEARCH_TOGGLE_CLOSE_TITLE = new SmartSearchText("SMART_SEARCH_TOGGLE_CLOSE_TITLE");	
	public static final SmartSearchText SMART_SEARCH_TOGGLE_OPEN_TITLE = new SmartSearchText("SMART_SEARCH_TOGGLE_OPEN_TITLE");	
	
	/**
	 * State keys; besides enabled, disabled and all, there are separate "all" keys for monitoring,
	 * SLA, pipeline alerting, message reporting and logging, so each filter can label its own all
	 * option.
	 */
	public static final SmartSearchText SMART_SEARCH_STATE_ENABLED = new SmartSearchText("SMART_SEARCH_STATE_ENABLED");
	public static final SmartSearchText SMART_SEARCH_STATE_DISABLED = new SmartSearchText("SMART_SEARCH_STATE_DISABLED");
	public static final SmartSearchText SMART_SEARCH_STATE_ALL = new SmartSearchText("SMART_SEARCH_STATE_ALL");	
	public static final SmartSearchText SMART_SEARCH_STATE_SVC_MONITORING_ALL = new SmartSearchText("SMART_SEARCH_STATE_SVC_MONITORING_ALL");	
	public static final SmartSearchText SMART_SEARCH_STATE_SVC_SLA_ALL = new SmartSearchText("SMART_SEARCH_STATE_SVC_SLA_ALL");		
	public static final SmartSearchText SMART_SEARCH_STATE_SVC_PIPELINE_ALERTING_ALL = new SmartSearchText("SMART_SEARCH_STATE_SVC_PIPELINE_ALERTING_ALL");		
	public static final SmartSearchText SMART_SEARCH_STATE_SVC_MSG_REPORTING_ALL = new SmartSearchText("SMART_SEARCH_STATE_SVC_MSG_REPORTING_ALL");
	public static final SmartSearchText SMART_SEARCH_STATE_SVC_LOGGING_ALL = new SmartSearchText("SMART_SEARCH_STATE_SVC_LOGGING_ALL");
	
	/**
	 * Tooltip keys for severity, update and pipeline monitoring level sit beside the plain enabled
	 * label.
	 */
	public static final SmartSearchText SMART_SEARCH_ENABLED = new SmartSearchText("SMART_SEARCH_ENABLED");
	public static final SmartSearchText SMART_SEARCH_ENABLE_SEVERITY_TOOLTIP = new SmartSearchText("SMART_SEARCH_ENABLE_SEVERITY_TOOLTIP");
	public static final SmartSearchText SMART_SEARCH_UPDATE_TOOLTIP = new SmartSearchText("SMART_SEARCH_UPDATE_TOOLTIP");
	public static final SmartSearchText SMART_SEARCH_ENABLE_PIPELINE_MONITORING_LEVEL_TOOLTIP = new SmartSearchText("SMART_SEARCH_ENABLE_PIPELINE_MONITORING_LEVEL_TOOLTIP");
	
	/**
	 * From here each filter has a label key followed by a matching _DESC key; the pattern covers
	 * state, monitoring, reporting, logging, alerting, pipeline alerting, tracing and message
	 * tracing.
	 */
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_STATE = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_STATE");
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_STATE_DESC = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_STATE_DESC");
	
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_MONITORING = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_MONITORING");
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_MONITORING_DESC = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_MONITORING_DESC");
	
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_REPORTING = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_REPORTING");
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_REPORTING_DESC = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_REPORTING_DESC");
	
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_LOGGING = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_LOGGING");
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_LOGGING_DESC = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_LOGGING_DESC");	
	
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_ALERTING = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_ALERTING");
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_ALERTING_DESC = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_ALERTING_DESC");	

	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_PIPELINE_ALERTING = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_PIPELINE_ALERTING");
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_PIPELINE_ALERTING_DESC = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_PIPELINE_ALERTING_DESC");	
	
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_TRACING = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_TRACING");
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_TRACING_DESC = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_TRACING_DESC");	
	
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_MSG_TRACING = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_MSG_TRACING");
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_MSG_TRACING_DESC = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_MSG_TRACING_DESC");	
	
	/**
	 * Short variants of the same eight filters, named by adding _SHORT to the label id.
	 */
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_STATE_SHORT = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_STATE_SHORT");
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_MONITORING_SHORT = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_MONITORING_SHORT");
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_REPORTING_SHORT = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_REPORTING_SHORT");	
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_LOGGING_SHORT = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_LOGGING_SHORT");
			
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_ALERTING_SHORT = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_ALERTING_SHORT");	
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_PIPELINE_ALERTING_SHORT = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_PIPELINE_ALERTING_SHORT");	
	
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_TRACING_SHORT = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_TRACING_SHORT");	
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_MSG_TRACING_SHORT = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_MSG_TRACING_SHORT");	
	
	/**
	 * Caching has only this single key, with no _DESC or _SHORT partner, unlike the eight filters
	 * above.
	 */
	public static final SmartSearchText SMART_SEARCH_FILTER_SERVICE_CACHING = new SmartSearchText("SMART_SEARCH_FILTER_SERVICE_CACHING");	
	
	/**
	 * Four SLA keys: parent service, service type, rule state and severity.
	 */
	public static final SmartSearchText SMART_SEARCH_SLA_PARENT_SERVICE = new SmartSearchText("SMART_SEARCH_SLA_PARENT_SERVICE");
	public static final SmartSearchText SMART_SEARCH_SLA_SERVICE_TYPE = new SmartSearchText("SMART_SEARCH_SLA_SERVICE_TYPE");
	public static final SmartSearchText SMART_SEARCH_SLA_RULE_STATE = new SmartSearchText("SMART_SEARCH_SLA_RULE_STATE");
	public static final SmartSearchText SMART_SEARCH_SLA_SEVERITY = new SmartSearchText("SMART_SEARCH_SLA_SEVERITY");
	
	/**
	 * Keys for browsing and clearing a selected service, a confirmation for the clear, and an "or
	 * above" text; the COMFIRM spelling is part of both the field name and the id string.
	 */
	public static final SmartSearchText SMART_SEARCH_BROWSER_SERVICE_TOOLTIP = new SmartSearchText("SMART_SEARCH_BROWSER_SERVICE_TOOLTIP");
	public static final SmartSearchText SMART_SEARCH_CLEAR_SERVICE_TOOLTIP = new SmartSearchText("SMART_SEARCH_CLEAR_SERVICE_TOOLTIP");
	public static final SmartSearchText SMART_SEARCH_COMFIRM_CLEAR_SERVICE = new SmartSearchText("SMART_SEARCH_COMFIRM_CLEAR_SERVICE");
	public static final SmartSearchText SMART_SEARCH_OR_ABOVE_TEXT = new SmartSearchText("SMART_SEARCH_OR_ABOVE_TEXT");
	
	/**
	 * Severity "level only" text and tooltip, distinct from the "or above" key just before them.
	 */
	public static final SmartSearchText SMART_SEARCH_SEVERITY_LEVEL_ONLY_TEXT = new SmartSearchText("SMART_SEARCH_SEVERITY_LEVEL_ONLY_TEXT");
	public static final SmartSearchText SMART_SEARCH_SEVERITY_LEVEL_ONLY_TOOLTIP = new SmartSearchText("SMART_SEARCH_SEVERITY_LEVEL_ONLY_TOOLTIP");
	
	/**
	 * Description key for the alert rules search.
	 */
	public static final SmartSearchText SMART_SEARCH_ALERTRULES_DESC = new SmartSearchText("SMART_SEARCH_ALERTRULES_DESC");
	
	/**
	 * Target and search pattern keys for destination searches.
	 */
	public static final SmartSearchText SMART_SEARCH_DESTINATION_TARGET = new SmartSearchText("SMART_SEARCH_DESTINATION_TARGET");
	public static final SmartSearchText SMART_SEARCH_DESTINATION_SEARCH_PATTERN = new SmartSearchText("SMART_SEARCH_DESTINATION_SEARCH_PATTERN");
	
	/**
	 * One key per destination kind: SNMP, reporting, logging, email and JMS.
	 */
	public static final SmartSearchText SMART_SEARCH_DESTINATION_SNMP = new SmartSearchText("SMART_SEARCH_DESTINATION_SNMP");
	public static final SmartSearchText SMART_SEARCH_DESTINATION_REPORTING = new SmartSearchText("SMART_SEARCH_DESTINATION_REPORTING");
	public static final SmartSearchText SMART_SEARCH_DESTINATION_LOGGING = new SmartSearchText("SMART_SEARCH_DESTINATION_LOGGING");
	public static final SmartSearchText SMART_SEARCH_DESTINATION_EMAIL = new SmartSearchText("SMART_SEARCH_DESTINATION_EMAIL");
	public static final SmartSearchText SMART_SEARCH_DESTINATION_JMS = new SmartSearchText("SMART_SEARCH_DESTINATION_JMS");
	
	/**
	 * Message and exception keys reported after an update.
	 */
	public static final SmartSearchText SMART_SEARCH_UPDATE_MSG = new SmartSearchText("SMART_SEARCH_UPDATE_MSG");
	public static final SmartSearchText SMART_SEARCH_UPDATE_EXCEPTION = new SmartSearchText("SMART_SEARCH_UPDATE_EXCEPTION");
	
	/**
	 * Offline URI interval label, description, enable option and error, followed by the
	 * aggregation interval label and description.
	 */
	public static final SmartSearchText URI_OFFLINE_INTERVAL = new SmartSearchText("URI_OFFLINE_INTERVAL");
	public static final SmartSearchText URI_OFFLINE_INTERVAL_DESC = new SmartSearchText("URI_OFFLINE_INTERVAL_DESC");
	public static final SmartSearchText ENABLE_OFFLINE_URIS = new SmartSearchText("ENABLE_OFFLINE_URIS");
	public static final SmartSearchText OFFLINE_URI_INTERVAL_ERROR = new SmartSearchText("OFFLINE_URI_INTERVAL_ERROR");
	public static final SmartSearchText AGGREGATION_INTERVAL_FOR_SERVICE = new SmartSearchText("AGGREGATION_INTERVAL_FOR_SERVICE");
	public static final SmartSearchText AGGREGATION_INTERVAL_FOR_SERVICE_DESC = new SmartSearchText("AGGREGATION_INTERVAL_FOR_SERVICE_DESC");
	
	/**
	 * Warning key for unsaved changes.
	 */
	public static final SmartSearchText WARNING_UNSAVED_CHANGES = new SmartSearchText("WARNING_UNSAVED_CHANGES");	
	
	/**
	 * Error key for an update whose resources were not found.
	 */
	public static final SmartSearchText UPDATE_ERROR_RESOURCES_NOT_FOUND = new SmartSearchText("UPDATE_ERROR_RESOURCES_NOT_FOUND");
	
	/**
	 * Summary title for proxy and business services together.
	 */
	public static final SmartSearchText PROXY_AND_BIZ_SERVICES_SUMMARY_TITLE = new SmartSearchText("PROXY_AND_BIZ_SERVICES_SUMMARY_TITLE");
	
	/**
	 * Description for the all services summary, with no title key of its own among these
	 * constants.
	 */
	public static final SmartSearchText ALL_SERVICES_SUMMARY_DESC = new SmartSearchText("ALL_SERVICES_SUMMARY_DESC");	
}
