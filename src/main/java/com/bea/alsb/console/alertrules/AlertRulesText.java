/*
 * Declares the alert-rule text keys as shared static instances, each wrapping one key string.
 * Every constant is built through the public constructor, which only forwards its key to the Text
 * superclass. getMessage overrides the superclass method so that every instance of this class
 * reports the one Message object built from the localizer name in MESSAGE. The class keeps no
 * per-instance state of its own beyond what Text stores. The order of the static fields matters
 * only in that MESSAGE is declared first, so it is set before any constant is created.
 */
package com.bea.alsb.console.alertrules;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

/**
 * Resource class for Alert rules messages and text
 *
 */
public class AlertRulesText extends Text {
    /**
     * Created once when the class initializes and shared by every constant. Java runs static
     * initializers in textual order, so placing this field above the constants means it is already
     * assigned when each constant is constructed. If it were moved below them, any call to
     * getMessage made while those earlier constants are still being built would see null.
     */
    private static final Message MESSAGE = new Message("com.bea.alsb.console.messages.AlertRulesTextLocalizer");
	
	/**
	 * Public, so code outside this class can wrap any key string, not only the ones listed here.
	 * This class adds no check of its own for a null, empty or repeated key; whatever rules apply
	 * come from Text.
	 */
	public AlertRulesText(String id) {
		// The key is the only thing handed on; this subclass stores nothing itself.
		super(id);
	}
	
	/**
	 * Returns the same static Message whichever constant it is called on, so every key declared
	 * below is tied to one localizer name rather than to a per-instance bundle.
	 */
	protected Message getMessage() {
		return MESSAGE;
	}

	
	/**
	 * Page title and description keys for creating, editing and viewing a rule follow. Unless a
	 * comment says otherwise, each field name matches its key string.
	 */
	public static final AlertRulesText NEW_ALERT_RULE_TITLE = new AlertRulesText("NEW_ALERT_RULE_TITLE");
	
	/**
	 * The field name ends in 2, but the key string passed is CREATE_NEW_ALERT_RULE. A search for
	 * the key text by field name will not find it.
	 */
	public static final AlertRulesText CREATE_NEW_ALERT_RULE2 = new AlertRulesText("CREATE_NEW_ALERT_RULE");
	
	public static final AlertRulesText ALERT_RULE_NAME = new AlertRulesText("ALERT_RULE_NAME");
	
	public static final AlertRulesText NEW_ALERT_RULE_DESC = new AlertRulesText("NEW_ALERT_RULE_DESC");
	
	/**
	 * Description for the Edit Alert rule conditions section
	 */
	public static final AlertRulesText ALERT_RULE_CONDITIONS_DESC = new AlertRulesText("ALERT_RULE_CONDITIONS_DESC");
	
	/**
	 * Conditions and actions each get their own section description key, separate from the overall
	 * rule descriptions.
	 */
	public static final AlertRulesText ALERT_RULE_ACTIONS_DESC = new AlertRulesText("ALERT_RULE_ACTIONS_DESC");
		
	public static final AlertRulesText NEW_ALERT_RULE_NAME_INFO = new AlertRulesText("NEW_ALERT_RULE_NAME_INFO");

	public static final AlertRulesText ALERT_RULES = new AlertRulesText("ALERT_RULES");
	
	public static final AlertRulesText EDIT_ALERT_RULE_TITLE = new AlertRulesText("EDIT_ALERT_RULE_TITLE");
	
	public static final AlertRulesText EDIT_ALERT_RULE_DESC = new AlertRulesText("EDIT_ALERT_RULE_DESC");
	
	public static final AlertRulesText VIEW_ALERT_RULE_TITLE = new AlertRulesText("VIEW_ALERT_RULE_TITLE");
	
	public static final AlertRulesText VIEW_ALERT_RULE_DESC = new AlertRulesText("VIEW_ALERT_RULE_DESC");

	/**
	 * Key for the case where a service has no rule at all, as opposed to the deletion, enable and
	 * disable messages further down.
	 */
	public static final AlertRulesText NO_ALERT_RULE_CONFIGURED = new AlertRulesText("NO_ALERT_RULE_CONFIGURED");
	
	public static final AlertRulesText ALERT_RULES_GROUP = new AlertRulesText("ALERT_RULES_GROUP");

	
	/* Errors */
	
	public static final AlertRulesText ERROR_INVALID_NAME = new AlertRulesText("ERROR_INVALID_NAME");
	
	/**
	 * The validation error group continues here after ERROR_INVALID_NAME. It covers rule names,
	 * expiration date, the start and end time window, and statistic values.
	 */
	public static final AlertRulesText ERROR_ALERT_RULE_EXISTS = new AlertRulesText("ERROR_ALERT_RULE_EXISTS");
	
	public static final AlertRulesText ERROR_INVALID_EXPIRATION_DATE = new AlertRulesText("ERROR_INVALID_EXPIRATION_DATE");
	
	public static final AlertRulesText ERROR_INVALID_TIME = new AlertRulesText("ERROR_INVALID_TIME");

	public static final AlertRulesText ERROR_INVALID_END_TIME = new AlertRulesText("ERROR_INVALID_END_TIME");
	
	/**
	 * Range error key, kept separate from the two single-time errors above so that a bad start or
	 * end time can be reported apart from a window whose ends are out of order.
	 */
	public static final AlertRulesText ERROR_INVALID_TIME_RANGE = new AlertRulesText("ERROR_INVALID_TIME_RANGE");
	
	public static final AlertRulesText ERROR_INVALID_STATISTIC_VALUE = new AlertRulesText("ERROR_INVALID_STATISTIC_VALUE");
	
	public static final AlertRulesText ERROR_INVALID_RATIO_STATISTIC_VALUE = new AlertRulesText("ERROR_INVALID_RATIO_STATISTIC_VALUE");
	
	/**
	 * The two boundary keys are separate constants with suffixes 1 and 2 rather than one shared
	 * key, so the caller picks whichever message applies.
	 */
	public static final AlertRulesText ERROR_INVALID_RATIO_STATISTIC_BOUNDARY_VALUE1 = new AlertRulesText("ERROR_INVALID_RATIO_STATISTIC_BOUNDARY_VALUE1");
	
	public static final AlertRulesText ERROR_INVALID_RATIO_STATISTIC_BOUNDARY_VALUE2 = new AlertRulesText("ERROR_INVALID_RATIO_STATISTIC_BOUNDARY_VALUE2");
	
	/**
	 * Severity keys are bare level words without the SEVERITY_ prefix: the field SEVERITY_MAJOR,
	 * for example, carries the key MAJOR. Seven levels are listed, running from UNKNOWN to FATAL.
	 */
	public static final AlertRulesText SEVERITY_UNKNOWN = new AlertRulesText("UNKNOWN");
	
	public static final AlertRulesText SEVERITY_NORMAL = new AlertRulesText("NORMAL");
	
	public static final AlertRulesText SEVERITY_WARNING = new AlertRulesText("WARNING");
	
	public static final AlertRulesText SEVERITY_MINOR = new AlertRulesText("MINOR");
	
	public static final AlertRulesText SEVERITY_MAJOR = new AlertRulesText("MAJOR");
	
	public static final AlertRulesText SEVERITY_CRITICAL = new AlertRulesText("CRITICAL");
	
	public static final AlertRulesText SEVERITY_FATAL = new AlertRulesText("FATAL");
	
	/**
	 * Each long severity key above has a short counterpart here, formed by appending _SHORT. For
	 * example, SEVERITY_CRITICAL pairs with SEVERITY_CRITICAL_SHORT, which carries CRITICAL_SHORT.
	 * Both lists hold the same seven levels in the same order.
	 */
	public static final AlertRulesText SEVERITY_UNKNOWN_SHORT = new AlertRulesText("UNKNOWN_SHORT");
	
	public static final AlertRulesText SEVERITY_NORMAL_SHORT = new AlertRulesText("NORMAL_SHORT");
	
	public static final AlertRulesText SEVERITY_WARNING_SHORT = new AlertRulesText("WARNING_SHORT");
	
	public static final AlertRulesText SEVERITY_MINOR_SHORT = new AlertRulesText("MINOR_SHORT");
	
	public static final AlertRulesText SEVERITY_MAJOR_SHORT = new AlertRulesText("MAJOR_SHORT");
	
	public static final AlertRulesText SEVERITY_CRITICAL_SHORT = new AlertRulesText("CRITICAL_SHORT");
	
	public static final AlertRulesText SEVERITY_FATAL_SHORT = new AlertRulesText("FATAL_SHORT");
	
	/**
	 * Frequency keys also drop the field prefix, so this field carries EVERY_TIME.
	 */
	public static final AlertRulesText FREQUENCY_EVERY_TIME = new AlertRulesText("EVERY_TIME");	
	
	/**
	 * Field and key differ here: the field ends in CLEARED, while the key is
	 * ONCE_UNTIL_CONDITIONS_CLEAR.
	 */
	public static final AlertRulesText FREQUENCY_ONCE_UNTIL_CLEARED = new AlertRulesText("ONCE_UNTIL_CONDITIONS_CLEAR");
	
	/** 
	 * Labels for edit alert rule 
	 */
	public static final AlertRulesText LABEL_ALERTRULE_NAME = new AlertRulesText("LABEL_ALERTRULE_NAME");
	
	/**
	 * The form labels continue from LABEL_ALERTRULE_NAME just above. Each label here has a
	 * TOOLTIP_ counterpart further down with a similar but not identical name, such as
	 * TOOLTIP_RULE_DESCRIPTION for this one.
	 */
	public static final AlertRulesText LABEL_ALERTRULE_DESC = new AlertRulesText("LABEL_ALERTRULE_DESC");
	
	public static final AlertRulesText LABEL_ALERTRULE_EXPIRATION_DATE = new AlertRulesText("LABEL_ALERTRULE_EXPIRATION_DATE");

	public static final AlertRulesText LABEL_ALERTRULE_STARTTIME = new AlertRulesText("LABEL_ALERTRULE_STARTTIME");
	
	public static final AlertRulesText LABEL_ALERTRULE_ENDTIME = new AlertRulesText("LABEL_ALERTRULE_ENDTIME");
	
	public static final AlertRulesText LABEL_ALERTRULE_FREQUENCY = new AlertRulesText("LABEL_ALERTRULE_FREQUENCY");
	
	public static final AlertRulesText LABEL_ALERTRULE_SEVERITY = new AlertRulesText("LABEL_ALERTRULE_SEVERITY");
	
	public static final AlertRulesText LABEL_ALERTRULE_ENABLED = new AlertRulesText("LABEL_ALERTRULE_ENABLED");
	
	public static final AlertRulesText LABEL_ALERTRULE_STOP_PROCESSING = new AlertRulesText("LABEL_ALERTRULE_STOP_PROCESSING");
	
	/**
	 * Summary and destination labels close the form-label group. Their tooltips,
	 * TOOLTIP_ALERT_SUMMARY and TOOLTIP_ALERT_DESTINATION, follow the same naming.
	 */
	public static final AlertRulesText LABEL_ALERT_SUMMARY = new AlertRulesText("LABEL_ALERT_SUMMARY");
	
    public static final AlertRulesText LABEL_ALERT_DESTINATION = new AlertRulesText("LABEL_ALERT_DESTINATION");    
	
	/** 
	 * Title for Monitoring configuration 
	 */
	public static final AlertRulesText TITLE_MONITORING_CONFIGURATION = new AlertRulesText("TITLE_MONITORING_CONFIGURATION");
	
	/** 
	 * Description for Monitoring configuration 
	 */
	public static final AlertRulesText DESC_MONITORING_CONFIGURATION = new AlertRulesText("DESC_MONITORING_CONFIGURATION");
	
	/**
	 * The alert rules page title and description sit next to the monitoring configuration pair
	 * above but are distinct keys.
	 */
	public static final AlertRulesText TITLE_ALERTRULES = new AlertRulesText("TITLE_ALERTRULES");
	
	public static final AlertRulesText DESC_ALERTRULES = new AlertRulesText("DESC_ALERTRULES");
	
	public static final AlertRulesText TITLE_OPERATION_DETAILS = new AlertRulesText("TITLE_OPERATION_DETAILS");
	
	/**
	 * Status and error message keys for the rule, condition and action editors begin here. Most of
	 * them start with MSG_.
	 */
	public static final AlertRulesText MSG_ALERT_NAME_NOT_PROVIDED = new AlertRulesText("MSG_ALERT_NAME_NOT_PROVIDED");
	
	public static final AlertRulesText MSG_CANNOT_FIND_STATISTICS = new AlertRulesText("MSG_CANNOT_FIND_STATISTICS");
	
	/**
	 * The field name is spelled CANNONT, while the key string is spelled CANNOT. Only the key
	 * string is handed to the constructor.
	 */
	public static final AlertRulesText MSG_CANNONT_COMBINE_SINGLE_CONDITION =  new AlertRulesText(
    "MSG_CANNOT_COMBINE_SINGLE_CONDITION");
	
	public static final AlertRulesText MSG_NO_CONDITIONS_TO_COMBINE =  new AlertRulesText(
    "MSG_NO_CONDITIONS_TO_COMBINE");
	
	public static final AlertRulesText MSG_CONDITIONS_NOT_COMBINED = new AlertRulesText(
	"MSG_CONDITIONS_NOT_COMBINED");
	
	/**
	 * Condition and action each have their own not-configured key, so the two cases can be
	 * reported separately.
	 */
	public static final AlertRulesText MSG_CONDITION_NOT_CONFIGURED = new AlertRulesText(
	"MSG_CONDITION_NOT_CONFIGURED");

	public static final AlertRulesText MSG_ACTION_NOT_CONFIGURED = new AlertRulesText(
	"MSG_ACTION_NOT_CONFIGURED");

	/**
	 * The key string here is MSG_ALERTULE_CREATED, which is spelled differently from the field
	 * name. The string, not the field name, is what the instance carries.
	 */
	public static final AlertRulesText MSG_ALERTRULE_CREATED = new AlertRulesText("MSG_ALERTULE_CREATED");

	public static final AlertRulesText MSG_ALERTRULE_UPDATED = new AlertRulesText("MSG_ALERTRULE_UPDATED");
	
	public static final AlertRulesText MSG_ALERTRULE_DELETED = new AlertRulesText("MSG_ALERTRULE_DELETED");
	
	public static final AlertRulesText MSG_ALERTRULE_NOT_FOUND = new AlertRulesText("MSG_ALERTRULE_NOT_FOUND");
	

	
	/**
	 * The move-down and move-up messages pair with the TOOLTIP_MOVE_DOWN_ALERT_RULE and
	 * TOOLTIP_MOVE_UP_ALERT_RULE keys declared later.
	 */
	public static final AlertRulesText MSG_RULE_MOVED_DOWN = new AlertRulesText("MSG_RULE_MOVED_DOWN");
	
	public static final AlertRulesText MSG_RULE_MOVED_UP = new AlertRulesText("MSG_RULE_MOVED_UP");
	
	/**
	 * The expired and never-expires keys are two outcomes for a rule's expiration date.
	 * MSG_ALERTRULE_ALREADY_EXPIRED, further down, is a third separate key.
	 */
	public static final AlertRulesText MSG_RULE_EXPIRED = new AlertRulesText("MSG_RULE_EXPIRED");
	
	public static final AlertRulesText MSG_NEVER_EXPIRES = new AlertRulesText("MSG_NEVER_EXPIRES");
	
    /**
     * Message key for an aggregation interval of zero, which is distinct from the invalid
     * statistic value errors above.
     */
    public static final AlertRulesText MSG_ZERO_AGGREGATION_INTERVAL = new AlertRulesText("MSG_ZERO_AGGREGATION_INTERVAL");
	
	public static final AlertRulesText MSG_SERVICE_UPDATE_SUCCESSFUL = new AlertRulesText("MSG_SERVICE_UPDATE_SUCCESSFUL");

	public static final AlertRulesText MSG_SERVICE_NOT_FOUND = new AlertRulesText("MSG_SERVICE_NOT_FOUND");
	
	public static final AlertRulesText MSG_SERVICE_DISABLED = new AlertRulesText("MSG_SERVICE_DISABLED");
	
	/**
	 * Bulk enable and disable results. Their counterparts for when nothing changed are
	 * MSG_NO_ALERTRULES_ENABLED and MSG_NO_ALERTRULES_DISABLED near the end.
	 */
	public static final AlertRulesText MSG_ALERTRULES_ENABLED = new AlertRulesText("MSG_ALERTRULES_ENABLED");
	
	public static final AlertRulesText MSG_ALERTRULES_DISABLED = new AlertRulesText("MSG_ALERTRULES_DISABLED");
	
	
	/**
	 * Button and state words. ENABLE, DISABLE, ENABLED and DISABLED are four separate keys, so the
	 * verb and adjective forms can be worded independently.
	 */
	public static final AlertRulesText ENABLE_SERVICE = new AlertRulesText("ENABLE_SERVICE");
	
    public static final AlertRulesText ENABLE_MONITORING = new AlertRulesText("ENABLE_MONITORING");
    
	public static final AlertRulesText ENABLED = new AlertRulesText("ENABLED");
	
	public static final AlertRulesText DISABLED = new AlertRulesText("DISABLED");
	
	public static final AlertRulesText ENABLE = new AlertRulesText("ENABLE");
	
	public static final AlertRulesText DISABLE = new AlertRulesText("DISABLE");
	
	public static final AlertRulesText BUTTON_UPDATE = new AlertRulesText("BUTTON_UPDATE");
	
	/**
	 * The condition editor labels start here.
	 */
	public static final AlertRulesText LABEL_ADD_CONDITION_BUTTON = new AlertRulesText("LABEL_ADD_CONDITION_BUTTON");
	
	public static final AlertRulesText LABEL_AGGREGATION_INTERVAL = new AlertRulesText("LABEL_AGGREGATION_INTERVAL");

	public static final AlertRulesText LABEL_AGGREGATION_INTERVAL_FOR_SERVICE = new AlertRulesText("LABEL_AGGREGATION_INTERVAL_FOR_SERVICE");
	
	/**
	 * Both the field names and the key strings spell CONDITON, so any reference must use that
	 * spelling. These are distinct from LOGICAL_OPERATOR_AND and LOGICAL_OPERATOR_OR at the end of
	 * the class.
	 */
	public static final AlertRulesText LABEL_CONDITON_CONNECTOR_AND = new AlertRulesText("LABEL_CONDITON_CONNECTOR_AND");
	
	public static final AlertRulesText LABEL_CONDITON_CONNECTOR_OR = new AlertRulesText("LABEL_CONDITON_CONNECTOR_OR");
	
	/**
	 * The HEADER_ keys are a separate set from the COL_HEADER_ keys further down, for example
	 * HEADER_ALERTRULE_NAME versus COL_HEADER_ALERTRULE_NAME.
	 */
	public static final AlertRulesText HEADER_ALERTRULE_NAME = new AlertRulesText("HEADER_ALERTRULE_NAME");

	public static final AlertRulesText HEADER_ALERTRULE_DESC = new AlertRulesText("HEADER_ALERTRULE_DESC");
	
	public static final AlertRulesText HEADER_ALERTRULE_ENABLED = new AlertRulesText("HEADER_ALERTRULE_ENABLED");
	
	/**
	 * The condition editor has one key for the page header and another for the table header.
	 */
	public static final AlertRulesText PAGE_HEADER_CONDITION_EDITOR = new AlertRulesText("PAGE_HEADER_CONDITION_EDITOR");
	
	public static final AlertRulesText TABLE_HEADER_CONDITION_EDITOR = new AlertRulesText("TABLE_HEADER_CONDITION_EDITOR");
	
	/**
	 * Tooltip keys for rule rows and for each general configuration field follow.
	 */
	public static final AlertRulesText TOOLTIP_DELETE_ALERT_RULE = new AlertRulesText("TOOLTIP_DELETE_ALERT_RULE");
	
	public static final AlertRulesText TOOLTIP_MOVE_DOWN_ALERT_RULE = new AlertRulesText("TOOLTIP_MOVE_DOWN_ALERT_RULE");
	
	public static final AlertRulesText TOOLTIP_MOVE_UP_ALERT_RULE = new AlertRulesText("TOOLTIP_MOVE_UP_ALERT_RULE");
	
	public static final AlertRulesText TOOLTIP_RULE_NAME = new AlertRulesText("TOOLTIP_RULE_NAME");
	
	public static final AlertRulesText TOOLTIP_RULE_DESCRIPTION = new AlertRulesText("TOOLTIP_RULE_DESCRIPTION");
	
	public static final AlertRulesText TOOLTIP_RULE_ENABLED = new AlertRulesText("TOOLTIP_RULE_ENABLED");

	public static final AlertRulesText TOOLTIP_EXPIRATION_DATE = new AlertRulesText("TOOLTIP_EXPIRATION_DATE");
	
	public static final AlertRulesText TOOLTIP_START_TIME = new AlertRulesText("TOOLTIP_START_TIME");
	
	public static final AlertRulesText TOOLTIP_END_TIME = new AlertRulesText("TOOLTIP_END_TIME");
	
	public static final AlertRulesText TOOLTIP_ALERT_SEVERITY = new AlertRulesText("TOOLTIP_ALERT_SEVERITY");
	
	public static final AlertRulesText TOOLTIP_ALERT_FREQUENCY = new AlertRulesText("TOOLTIP_ALERT_FREQUENCY");
	
	public static final AlertRulesText TOOLTIP_STOP_PROCESSING_MORE_RULES = new AlertRulesText("TOOLTIP_STOP_PROCESSING_MORE_RULES");
	
	public static final AlertRulesText TOOLTIP_ALERT_SUMMARY = new AlertRulesText("TOOLTIP_ALERT_SUMMARY");
	
    public static final AlertRulesText TOOLTIP_ALERT_DESTINATION = new AlertRulesText("TOOLTIP_ALERT_DESTINATION");
	
	public static final AlertRulesText TOOLTIP_CONDITION_EXPRESSION = new AlertRulesText("TOOLTIP_CONDITION_EXPRESSION");
	
	/**
	 * Banner tooltips pair with the BANNER_ALERTRULE_ keys declared later.
	 */
	public static final AlertRulesText TOOLTIP_GENERAL_CONFIGURATION_BANNER = new AlertRulesText("TOOLTIP_GENERAL_CONFIGURATION_BANNER");

	public static final AlertRulesText TOOLTIP_CONDITIONS_BANNER = new AlertRulesText("TOOLTIP_CONDITIONS_BANNER");
	
	/**
	 * Several titles come as a plain key and a key with a 1 suffix, such as TITLE_NEW_ALERTRULE
	 * and TITLE_NEW_ALERTRULE1. Each is its own constant.
	 */
	public static final AlertRulesText TITLE_NEW_ALERTRULE = new AlertRulesText("TITLE_NEW_ALERTRULE");
	
	public static final AlertRulesText TITLE_NEW_ALERTRULE1 = new AlertRulesText("TITLE_NEW_ALERTRULE1");
	
	public static final AlertRulesText TITLE_NEW_ALERTRULE_CONFIG = new AlertRulesText("TITLE_NEW_ALERTRULE_CONFIG");
	
	public static final AlertRulesText TITLE_NEW_ALERTRULE_CONDITIONS = new AlertRulesText("TITLE_NEW_ALERTRULE_CONDITIONS");
	
	public static final AlertRulesText TITLE_NEW_ALERTRULE_ACTIONS = new AlertRulesText("TITLE_NEW_ALERTRULE_ACTIONS");
	
	public static final AlertRulesText TITLE_EDIT_ALERTRULE = new AlertRulesText("TITLE_EDIT_ALERTRULE");
	
	public static final AlertRulesText TITLE_EDIT_ALERTRULE1 = new AlertRulesText("TITLE_EDIT_ALERTRULE1");
	
	/**
	 * This key differs from EDIT_ALERT_RULE_DESC near the top only by the underscore inside
	 * ALERT_RULE, so the two fields must not be confused.
	 */
	public static final AlertRulesText EDIT_ALERTRULE_DESC  = new AlertRulesText("EDIT_ALERTRULE_DESC"); 
	
	public static final AlertRulesText TITLE_VIEW_ALERTRULE = new AlertRulesText("TITLE_VIEW_ALERTRULE");
	
	public static final AlertRulesText TITLE_VIEW_ALERTRULE1 = new AlertRulesText("TITLE_VIEW_ALERTRULE1");
	
	/**
	 * Likewise, VIEW_ALERTRULE_DESC and VIEW_ALERT_RULE_DESC are two different keys that differ
	 * only in one underscore.
	 */
	public static final AlertRulesText VIEW_ALERTRULE_DESC = new AlertRulesText("VIEW_ALERTRULE_DESC");
	
	
	public static final AlertRulesText TITLE_EDIT_ALERTRULE_CONFIG = new AlertRulesText("TITLE_EDIT_ALERTRULE_CONFIG");

	public static final AlertRulesText TITLE_EDIT_ALERTRULE_CONDITIONS = new AlertRulesText("TITLE_EDIT_ALERTRULE_CONDITIONS");
	
	public static final AlertRulesText TITLE_EDIT_ALERTRULE_ACTIONS = new AlertRulesText("TITLE_EDIT_ALERTRULE_ACTIONS");
	
	/**
	 * The two expression titles name the complex and simple forms of a condition expression.
	 */
	public static final AlertRulesText TITLE_COMPLEX_EXPRESSION = new AlertRulesText("TITLE_COMPLEX_EXPRESSION");
	
	public static final AlertRulesText TITLE_SIMPLE_EXPRESSION = new AlertRulesText("TITLE_SIMPLE_EXPRESSION");
	
	public static final AlertRulesText LABEL_CONDITION_EXPRESSION = new AlertRulesText("LABEL_CONDITION_EXPRESSION");
	
	/**
	 * Column header keys for the rule list table come first. The condition table headers follow
	 * from COL_HEADER_FUNCTION.
	 */
	public static final AlertRulesText COL_HEADER_ALERTRULE_NAME = new AlertRulesText("COL_HEADER_ALERTRULE_NAME");
	
    public static final AlertRulesText COL_HEADER_SLA_STATE = new AlertRulesText("COL_HEADER_SLA_STATE");

	public static final AlertRulesText COL_HEADER_ALERTRULE_DESC = new AlertRulesText("COL_HEADER_ALERTRULE_DESC");
	
	public static final AlertRulesText COL_HEADER_EXPIRATION_DATE = new AlertRulesText("COL_HEADER_EXPIRATION_DATE");

	public static final AlertRulesText COL_HEADER_SEVERITY = new AlertRulesText("COL_HEADER_SEVERITY");
	
	public static final AlertRulesText COL_HEADER_STATUS = new AlertRulesText("COL_HEADER_STATUS");
	
	public static final AlertRulesText COL_HEADER_STOP_PROCESSING = new AlertRulesText("COL_HEADER_STOP_PROCESSING");
	
	public static final AlertRulesText COL_HEADER_FREQUENCY = new AlertRulesText("COL_HEADER_FREQUENCY");
	
	public static final AlertRulesText COL_HEADER_AGGREGATION_INTERVAL = new AlertRulesText("COL_HEADER_AGGREGATION_INTERVAL");
	
	public static final AlertRulesText COL_HEADER_CONDITION_EXPRESSION = new AlertRulesText("COL_HEADER_CONDITION_EXPRESSION");
    
	/**
	 * The condition table columns start here. Function, statistic name, operator and value are
	 * separate column keys.
	 */
	public static final AlertRulesText COL_HEADER_FUNCTION = new AlertRulesText("COL_HEADER_FUNCTION");
	
	public static final AlertRulesText COL_HEADER_STATNAME = new AlertRulesText("COL_HEADER_STATNAME");
	
	public static final AlertRulesText COL_HEADER_OPERATOR = new AlertRulesText("COL_HEADER_OPERATOR");
	
	public static final AlertRulesText COL_HEADER_STATVALUE = new AlertRulesText("COL_HEADER_STATVALUE");
	
	public static final AlertRulesText COL_HEADER_OPTIONS = new AlertRulesText("COL_HEADER_OPTIONS");
	
	/**
	 * Per-row tooltips in the condition table cover edit, delete and split.
	 */
	public static final AlertRulesText TOOLTIP_EDIT_CONDITION = new AlertRulesText("TOOLTIP_EDIT_CONDITION");
	
	public static final AlertRulesText TOOLTIP_DELETE_CONDITION = new AlertRulesText("TOOLTIP_DELETE_CONDITION");
	
	public static final AlertRulesText TOOLTIP_SPLIT_CONDITION = new AlertRulesText("TOOLTIP_SPLIT_CONDITION");
	
	/**
	 * The three banner keys match the general configuration, conditions and actions sections of a
	 * rule.
	 */
	public static final AlertRulesText BANNER_ALERTRULE_GENERAL_CONFIGURATION  = new AlertRulesText("BANNER_ALERTRULE_GENERAL_CONFIGURATION");
	
	public static final AlertRulesText BANNER_ALERTRULE_CONDITIONS = new AlertRulesText("BANNER_ALERTRULE_CONDITIONS");
	
	public static final AlertRulesText BANNER_ALERTRULE_ACTIONS = new AlertRulesText("BANNER_ALERTRULE_ACTIONS");
	
	public static final AlertRulesText VIEW_NO_TRANSPORT_SPECIFIC = new AlertRulesText("VIEW_NO_TRANSPORT_SPECIFIC");
	
	/**
	 * Action row tooltips and column headers follow, mirroring the condition ones above.
	 */
	public static final AlertRulesText TOOLTIP_EDIT_ACTION = new AlertRulesText("TOOLTIP_EDIT_ACTION");
	
	public static final AlertRulesText TOOLTIP_DELETE_ACTION = new AlertRulesText("TOOLTIP_DELETE_ACTION");
	
	public static final AlertRulesText COL_HEADER_ACTION = new AlertRulesText("COL_HEADER_ACTION");
	
	public static final AlertRulesText COL_HEADER_DESCRIPTION = new AlertRulesText("COL_HEADER_DESCRIPTION");
	
	public static final AlertRulesText COL_HEADER_URI = new AlertRulesText("COL_HEADER_URI");
	
	/**
	 * Key for the connector word used inside an aggregation interval phrase.
	 */
	public static final AlertRulesText AGGREGATION_INTERVAL_AND = new AlertRulesText("AGGREGATION_INTERVAL_AND");
	
	/**
	 * Five function keys are listed: count, minimum, maximum, average and status.
	 */
	public static final AlertRulesText FUNCTION_COUNT = new AlertRulesText("FUNCTION_COUNT");

	public static final AlertRulesText FUNCTION_MINIMUM = new AlertRulesText("FUNCTION_MINIMUM");

	public static final AlertRulesText FUNCTION_MAXIMUM = new AlertRulesText("FUNCTION_MAXIMUM");

	public static final AlertRulesText FUNCTION_AVERAGE = new AlertRulesText("FUNCTION_AVERAGE");
	
	public static final AlertRulesText FUNCTION_STATUS = new AlertRulesText("FUNCTION_STATUS");
	
	/**
	 * Three operator keys are listed: equals, not equals and transition.
	 */
	public static final AlertRulesText OPERATOR_EQUALS = new AlertRulesText("OPERATOR_EQUALS");
	
	public static final AlertRulesText OPERATOR_NOT_EQUALS = new AlertRulesText("OPERATOR_NOT_EQUALS");

	public static final AlertRulesText OPERATOR_TRANSITION =  new AlertRulesText("OPERATOR_TRANSITION");
	
	public static final AlertRulesText MSG_ALERTRULE_ALREADY_EXPIRED = new AlertRulesText("MSG_ALERTRULE_ALREADY_EXPIRED");
	
	public static final AlertRulesText ALERT_RULE_SPECIFIC_ACTION_DESC  = new AlertRulesText("ALERT_RULE_SPECIFIC_ACTION_DESC"); 
	
	public static final AlertRulesText NO_ACTIONS_DEFINED  = new AlertRulesText("NO_ACTIONS_DEFINED"); 
	
	/**
	 * A general fallback error key, separate from the specific ERROR_ keys above.
	 */
	public static final AlertRulesText ERROR_UNEXPECTED  = new AlertRulesText("ERROR_UNEXPECTED"); 
	
	/**
	 * The update and no-update messages cover both outcomes of saving a rule.
	 */
	public static final AlertRulesText ALERT_RULE_UPDATE_MSG  = new AlertRulesText("ALERT_RULE_UPDATE_MSG");
	
	public static final AlertRulesText ALERT_RULE_NO_UPDATE_MSG  = new AlertRulesText("ALERT_RULE_NO_UPDATE_MSG"); 
	
	/**
	 * The destination checks have two error keys and one warning key. Invalid and empty
	 * destinations are errors, while a missing destination is only a warning.
	 */
	public static final AlertRulesText ERROR_ALERT_DESTINATION_INVALID = new AlertRulesText("ERROR_ALERT_DESTINATION_INVALID");    
	
	public static final AlertRulesText ERROR_ALERT_DESTINATION_EMPTY = new AlertRulesText("ERROR_ALERT_DESTINATION_EMPTY"); 	
	
	public static final AlertRulesText WARNING_NO_ALERT_DESTINATION = new AlertRulesText("WARNING_NO_ALERT_DESTINATION"); 	
	
	/**
	 * MSG_NO_ALERTRULES_DELETED starts the group of three messages for a bulk action that changed
	 * nothing.
	 */
	public static final AlertRulesText MSG_NO_ALERTRULES_DELETED = new AlertRulesText("MSG_NO_ALERTRULES_DELETED");

	public static final AlertRulesText MSG_NO_ALERTRULES_ENABLED = new AlertRulesText("MSG_NO_ALERTRULES_ENABLED");
	
	public static final AlertRulesText MSG_NO_ALERTRULES_DISABLED= new AlertRulesText("MSG_NO_ALERTRULES_DISABLED");
	
	public static final AlertRulesText TEXT_AGGREGATION_INTERVAL = new AlertRulesText("TEXT_AGGREGATION_INTERVAL"); 
	
	/**
	 * The rename dialog keys run from here through MSG_ALERT_RULE_RENAME_SUCCESS. Each of the
	 * current and new name fields has a label key and a description key.
	 */
	public static final AlertRulesText LABEL_RENAME = new AlertRulesText("LABEL_RENAME");
	
	public static final AlertRulesText TEXT_RENAME_ALERT_RULE = new AlertRulesText("TEXT_RENAME_ALERT_RULE"); 

	public static final AlertRulesText TEXT_CURRENT_ALERT_RULE_NAME = new AlertRulesText("TEXT_CURRENT_ALERT_RULE_NAME"); 
	
	public static final AlertRulesText TEXT_CURRENT_ALERT_RULE_NAME_DESC = new AlertRulesText("TEXT_CURRENT_ALERT_RULE_NAME_DESC");
	
	public static final AlertRulesText TEXT_NEW_ALERT_RULE_NAME = new AlertRulesText("TEXT_NEW_ALERT_RULE_NAME"); 
	
	public static final AlertRulesText TEXT_NEW_ALERT_RULE_NAME_DESC = new AlertRulesText("TEXT_NEW_ALERT_RULE_NAME_DESC");
	
	/**
	 * Key for a rename attempt whose new name is empty. It is separate from
	 * MSG_ALERT_NAME_NOT_PROVIDED above.
	 */
	public static final AlertRulesText MSG_NEW_ALERT_RULE_NAME_IS_EMPTY = new AlertRulesText("MSG_NEW_ALERT_RULE_NAME_IS_EMPTY");
	
	public static final AlertRulesText MSG_ALERT_RULE_RENAME_SUCCESS = new AlertRulesText("MSG_ALERT_RULE_RENAME_SUCCESS");
	
	
	
	/**
	 * Titles for the general and conditions configuration sections, apart from the banner keys
	 * above.
	 */
	public static final AlertRulesText TITLE_GENERAL_CONFIGURATION = new AlertRulesText("TITLE_GENERAL_CONFIGURATION");
	
	public static final AlertRulesText TITLE_CONDITIONS_CONFIGURATION = new AlertRulesText("TITLE_CONDITIONS_CONFIGURATION");
	
    /**
     * The evaluation scope keys come in two pairs. ON_ALL_SERVERS and ON_ANY_SERVER further down
     * carry different keys from these two, so both pairs exist side by side.
     */
    public static final AlertRulesText EVALUATE_ON_ALL_SERVERS = new AlertRulesText("EVALUATE_ON_ALL_SERVERS");
    public static final AlertRulesText EVALUATE_ON_ANY_SERVER = new AlertRulesText("EVALUATE_ON_ANY_SERVER");
    /**
     * Four keys combine ALL or ANY with OFFLINE or ONLINE, one for each of the four combinations.
     */
    public static final AlertRulesText ALL_URI_OFFLINE = new AlertRulesText("ALL_URI_OFFLINE");
    public static final AlertRulesText ANY_URI_OFFLINE = new AlertRulesText("ANY_URI_OFFLINE");
    public static final AlertRulesText ALL_URI_ONLINE = new AlertRulesText("ALL_URI_ONLINE");
    public static final AlertRulesText ANY_URI_ONLINE = new AlertRulesText("ANY_URI_ONLINE");
    
    
    //Additional messages for unified statistic names
    public static final AlertRulesText STATUS_OF_DERIVED_STATISTICS = new AlertRulesText("STATUS_OF_DERIVED_STATISTICS");
    /**
     * Starts the unified statistic name keys that follow STATUS_OF_DERIVED_STATISTICS.
     */
    public static final AlertRulesText ALERT_TEXT = new AlertRulesText("ALERT_TEXT");
    
    /**
     * Statistic name keys. Each field name is identical to its key string, without a prefix.
     */
    public static final AlertRulesText MESSAGE_COUNT = new AlertRulesText("MESSAGE_COUNT");
    public static final AlertRulesText ERROR_COUNT = new AlertRulesText("ERROR_COUNT");
    public static final AlertRulesText RESPONSE_TIME = new AlertRulesText("RESPONSE_TIME");
    public static final AlertRulesText FAILOVER_COUNT = new AlertRulesText("FAILOVER_COUNT");
    
    public static final AlertRulesText SUCCESS_RATE = new AlertRulesText("SUCCESS_RATE");
    public static final AlertRulesText FAILURE_RATE = new AlertRulesText("FAILURE_RATE");
    public static final AlertRulesText THROTTLING_TIME = new AlertRulesText("THROTTLING_TIME");
    public static final AlertRulesText CACHE_HIT_COUNT = new AlertRulesText("CACHE_HIT_COUNT");
    public static final AlertRulesText VALIDATION_ERROR = new AlertRulesText("VALIDATION_ERROR");
    public static final AlertRulesText WSS_ERROR = new AlertRulesText("WSS_ERROR");
    /**
     * The short server scope keys are separate from the EVALUATE_ON_ pair above.
     */
    public static final AlertRulesText ON_ALL_SERVERS = new AlertRulesText("ON_ALL_SERVERS");
    public static final AlertRulesText ON_ANY_SERVER = new AlertRulesText("ON_ANY_SERVER");
    
    /**
	 * Labels for logical operators.
	 */
    public static final AlertRulesText LOGICAL_OPERATOR_AND  = new AlertRulesText("LOGICAL_OPERATOR_AND"); 
    /**
     * Pairs with LOGICAL_OPERATOR_AND above. Both are distinct keys from the
     * LABEL_CONDITON_CONNECTOR_ keys declared earlier.
     */
    public static final AlertRulesText LOGICAL_OPERATOR_OR  = new AlertRulesText("LOGICAL_OPERATOR_OR"); 
}
