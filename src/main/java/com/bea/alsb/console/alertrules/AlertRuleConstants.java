/*
 * Holds the shared constants of the alert-rule console pages: command identifiers, each paired
 * with the authorization it carries, severity, frequency, operator and statistic strings, request
 * and form parameter names, and prebuilt label/value menus. Every member is static, and the static
 * field initializers and static blocks run in textual order during class initialization. Several
 * values are built from others: the transport status URIs are built from TRANSPORT,
 * PREFIX_FOR_URI_STATNAME, the status keywords and STATUS, and then placed into the URI status
 * menu. Apart from initialization, the only behaviour is a helper that prefixes a parameter id
 * with the portlet name.
 */
package com.bea.alsb.console.alertrules;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Pair;
import com.bea.alsb.console.support.Group;
import com.bea.wli.monitoring.alert.AlertSeverityEnum;

import java.util.ArrayList;
import java.util.List;

public class AlertRuleConstants {

  //
  // Defines the set of commands supported by the common set
  //
  public static final CommandId CREATE_NEW_ALERT_RULE =
    new CommandId(Group.ALERT_RULES_MAIN, "/CreateNewAlertRule", true, AuthorizationConstants.CREATE_ALERT_RULE);

  /**
   * Cancel, view, sort and single-rule view use the constructor without the boolean argument and
   * are all given VIEW_ALERT_RULE.
   */
  public static final CommandId CANCEL_EDIT_ALERT_RULE =
    new CommandId(Group.ALERT_RULES_MAIN, "/CancelEditAlertRule", AuthorizationConstants.VIEW_ALERT_RULE);

  /**
   * Details and conditions editing carry CREATE_ALERT_RULE, like CREATE_NEW_ALERT_RULE, while
   * summary, general edit, reorder and rename carry EDIT_ALERT_RULE; changing an authorization
   * argument here changes which permission that step is tied to.
   */
  public static final CommandId EDIT_ALERT_RULE_DETAILS =
    new CommandId(Group.ALERT_RULES_MAIN, "/EditAlertRuleDetails", true, AuthorizationConstants.CREATE_ALERT_RULE);

  public static final CommandId EDIT_ALERT_RULE_SUMMARY =
    new CommandId(Group.ALERT_RULES_MAIN, "/EditAlertRuleSummary", true, AuthorizationConstants.EDIT_ALERT_RULE);

  public static final CommandId EDIT_ALERT_RULE_CONDITIONS =
      new CommandId(Group.ALERT_RULES_MAIN, "/EditAlertRuleConditions", true, AuthorizationConstants.CREATE_ALERT_RULE);
  public static final CommandId EDIT_ALERT_RULE =
    new CommandId(Group.ALERT_RULES_MAIN, "/EditAlertRule", true, AuthorizationConstants.EDIT_ALERT_RULE);

  public static final CommandId MANAGE_ALERT_RULES =
    new CommandId(Group.ALERT_RULES_MAIN, "/ManageAlertRules", true, AuthorizationConstants.VIEW_ALERT_RULE);

  public static final CommandId VIEW_ALERT_RULES =
    new CommandId(Group.ALERT_RULES_MAIN, "/ViewAlertRules", AuthorizationConstants.VIEW_ALERT_RULE);

  public static final CommandId SORT_ALERT_RULES =
    new CommandId(Group.ALERT_RULES_MAIN, "/SortAlertRules", AuthorizationConstants.VIEW_ALERT_RULE);

  public static final CommandId DELETE_ALERT_RULE =
    new CommandId(Group.ALERT_RULES_MAIN, "/DeleteAlertRule", true, AuthorizationConstants.DELETE_ALERT_RULE);

  public static final CommandId VIEW_ALERT_RULE =
    new CommandId(Group.ALERT_RULES_MAIN, "/ViewAlertRule", AuthorizationConstants.VIEW_ALERT_RULE);

  public static final CommandId REORDER_ALERT_RULES =
    new CommandId(Group.ALERT_RULES_MAIN, "/ReorderAlertRules", true, AuthorizationConstants.EDIT_ALERT_RULE);

  public static final CommandId SHOW_RENAME_PAGE =
      new CommandId(Group.ALERT_RULES_MAIN, "/ShowRenamePage", true, AuthorizationConstants.EDIT_ALERT_RULE);

  public static final CommandId RENAME_ALERT_RULE =
      new CommandId(Group.ALERT_RULES_MAIN, "/RenameAlertRule", true, AuthorizationConstants.EDIT_ALERT_RULE);

  /**
   * The body is empty, but calling any static method forces class initialization, so this call
   * makes every CommandId above, and every static block below, run before the caller continues.
   */
  public static void initCommands(){}

  //
  // Enum value for alert severities
  //
  public static final String ENUM_SEVERITY_NORMAL     = AlertSeverityEnum.NORMAL.toString();
  /**
   * These severity strings come from AlertSeverityEnum.toString() when the class initializes, so
   * they are whatever text that enum produces; they are not compile-time constants, so code that
   * reads them must run after these lines in textual order.
   */
  public static final String ENUM_SEVERITY_WARNING    = AlertSeverityEnum.WARNING.toString();
  public static final String ENUM_SEVERITY_MINOR      = AlertSeverityEnum.MINOR.toString();
  public static final String ENUM_SEVERITY_MAJOR      = AlertSeverityEnum.MAJOR.toString();
  public static final String ENUM_SEVERITY_CRITICAL   = AlertSeverityEnum.CRITICAL.toString();
  public static final String ENUM_SEVERITY_FATAL      = AlertSeverityEnum.FATAL.toString();
  /**
   * The only severity written as a literal, with no enum counterpart; RULE_ALERT_SEVERITY_MENU
   * does not offer it.
   */
  public static final String ENUM_SEVERITY_UNKNOWN    =  "unknown";

  //
  // Enum value for alert notification frequency
  //
  public static final String ENUM_FREQUENCY_EVERYTIME = "every-time";
  /**
   * These two literals appear again, written out, as the submitted values in
   * RULE_ALERT_FREQUENCY_MENU, so a change here must be made there as well.
   */
  public static final String ENUM_FREQUENCY_ONCE_UNTIL_CLEAR = "once-until-conditions-clear";

  //
  // Operators for alert conditions
  //
  public static String OP_EQUALS           = "==";
  public static String OP_NOT_EQUAL_TO     = "!=";
  public static String OP_LESS_THAN        = "<";
  public static String OP_GREATER_THAN     = ">";

  /**
   * FUNC_NONE, FUNC_MIN, FUNC_MAX and FUNC_AVG supply both label and value of the RULE_FUNCTIONS
   * entries; FUNC_STATUS is not among them.
   */
  public static String FUNC_MIN    = "Min";
  public static String FUNC_MAX    = "Max";
  public static String FUNC_AVG    = "Average";
  public static String FUNC_STATUS = "Status";
  public static String FUNC_NONE   = "None";

  /**
   * prefixPortletName prepends this name to parameter ids.
   */
  public static String ALERTS_PORTLET_NAME = "ServiceAlertsPortlet";
  public static String ALERTS_PORTLET_DEFINITION = "ViewServiceAlerts";

  //
  // Statistics Operations
  //
  public static final String OPERATION_ELAPSED_TIME = "elapsed_time";
  public static final String OPERATION_PROCESSED_COUNTER = "processed";
  public static final String OPERATION_ERRORS_COUNTER = "errors";
  public static final String AUTHORIZATION_ERROR_COUNTER = "wss error count";
  //
  // Statistics Functions
  //
  public static final String COUNT = "count";
  /**
   * These lower-case names are the submitted values of CONDITION_FUNCTIONS_MENU, and STATUS is
   * also the last segment of every transport status URI below.
   */
  public static final String AVERAGE = "average";
  public static final String MINIMUM = "min";
  public static final String MAXIMUM = "max";
  public static final String STATUS = "status";

  //
  // Data statistics for Transport URIs.
  //
  public static final String TRANSPORT = "/Transport";
  /**
   * Status keywords that become the middle segment of the TRANSPORT_URI_* values below.
   */
  public static final String ANY_OFFLINE = "any-offline";
  public static final String ALL_OFFLINE = "all-offline";
  public static final String ANY_ONLINE = "any-online";
  public static final String ALL_ONLINE = "all-online";

  //
  // Possible values for Status operators
  //
  public static final String ONLINE    = "1";
  /**
   * Status operands are the strings "1" for online and "0" for offline, not numbers or booleans.
   */
  public static final String OFFLINE   = "0";
  
  /**
   * The static block below writes the same "true"/"false" literals directly into
   * BOOLEAN_OPERAND_VALUES_MENU and CONDITION_EVALUATE_MENU instead of using these fields.
   */
  public static final String BOOLEAN_STRING_TRUE   = "true";
  public static final String BOOLEAN_STRING_FALSE  = "false";

  /**
   * Each URI joins prefix, keyword and STATUS with dots and then replaces every literal dot with a
   * slash; for ANY_OFFLINE, "uri.any-offline.status" becomes "uri/any-offline/status", giving
   * "/Transport/uri/any-offline/status", and the hyphens are kept. PREFIX_FOR_URI_STATNAME is
   * declared further down, but the qualified name is allowed as a forward reference and, being a
   * compile-time constant, already reads "uri".
   */
  public static final String TRANSPORT_URI_ANY_OFFLINE = AlertRuleConstants.TRANSPORT + "/" + (AlertRuleConstants.PREFIX_FOR_URI_STATNAME + "." + ANY_OFFLINE + "." + STATUS).replace(".", "/");
  public static final String TRANSPORT_URI_ANY_ONLINE = AlertRuleConstants.TRANSPORT + "/" + (AlertRuleConstants.PREFIX_FOR_URI_STATNAME + "." + ANY_ONLINE + "." + STATUS).replace(".", "/");
  public static final String TRANSPORT_URI_ALL_OFFLINE = AlertRuleConstants.TRANSPORT + "/" + (AlertRuleConstants.PREFIX_FOR_URI_STATNAME + "." + ALL_OFFLINE + "." + STATUS).replace(".", "/");
  public static final String TRANSPORT_URI_ALL_ONLINE = AlertRuleConstants.TRANSPORT + "/" + (AlertRuleConstants.PREFIX_FOR_URI_STATNAME + "." + ALL_ONLINE + "." + STATUS).replace(".", "/");

  /**
   * This must stay a compile-time constant: if it were computed at run time, the TRANSPORT_URI_*
   * initializers above would read null and build URIs containing "null".
   */
  public static final String PREFIX_FOR_URI_STATNAME = "uri";

  public static String FROM_NEW_PAGE = "fromnew";
  public static String FROM_EDIT_PAGE = "fromedit";

  //
  // List objects for menu options
  //
  public static Pair[] RULE_FUNCTIONS =
                          {new ObjectPair(FUNC_NONE, FUNC_NONE),
                           new ObjectPair(FUNC_MIN, FUNC_MIN),
                           new ObjectPair(FUNC_MAX, FUNC_MAX),
                           new ObjectPair(FUNC_AVG, FUNC_AVG)};

  /**
   * Label and submitted value are the same literal in each entry.
   */
  public static Pair[] RULE_LHS_OPS = {new ObjectPair("Timer", "Timer"),
                            new ObjectPair("Counter", "Counter")};

  /**
   * Ten levels, "1" through "10", each used as both label and value.
   */
  public static Pair[] RULE_HEALTH_LEVEL = {new ObjectPair("1", "1"), new ObjectPair("2", "2"),
                               new ObjectPair("3", "3"),
                               new ObjectPair("4", "4"),
                               new ObjectPair("5", "5"),
                               new ObjectPair("6", "6"),
                               new ObjectPair("7", "7"),
                               new ObjectPair("8", "8"),
                               new ObjectPair("9", "9"),
                               new ObjectPair("10", "10")};

  /**
   * The static block fills this list from FATAL down to NORMAL. The block runs after the
   * ENUM_SEVERITY_* fields are set because it comes later in the text; moved above them, it would
   * store null values.
   */
  public static final List<ObjectPair> RULE_ALERT_SEVERITY_MENU = new ArrayList<ObjectPair>();
  static {
    RULE_ALERT_SEVERITY_MENU.add(new ObjectPair(AlertRulesText.SEVERITY_FATAL, ENUM_SEVERITY_FATAL));
    RULE_ALERT_SEVERITY_MENU.add(new ObjectPair(AlertRulesText.SEVERITY_CRITICAL, ENUM_SEVERITY_CRITICAL));
    RULE_ALERT_SEVERITY_MENU.add(new ObjectPair(AlertRulesText.SEVERITY_MAJOR, ENUM_SEVERITY_MAJOR));
    RULE_ALERT_SEVERITY_MENU.add(new ObjectPair(AlertRulesText.SEVERITY_MINOR, ENUM_SEVERITY_MINOR));
    RULE_ALERT_SEVERITY_MENU.add(new ObjectPair(AlertRulesText.SEVERITY_WARNING, ENUM_SEVERITY_WARNING));
    RULE_ALERT_SEVERITY_MENU.add(new ObjectPair(AlertRulesText.SEVERITY_NORMAL, ENUM_SEVERITY_NORMAL));
  }

  public static final String AM_STR_VALUE = "AM";
  public static final String PM_STR_VALUE = "PM";


  /**
   * These are blank finals, so the static block below must assign each one exactly once or the
   * class does not compile.
   */
  public static final List<ObjectPair> CONDITION_OPERATORS_MENU;
  public static final List<ObjectPair> CONDITION_OPERATORS_MENU_FOR_STATUS;
  public static final List<ObjectPair> CONDITION_EVALUATE_MENU;
  public static final List<ObjectPair> BOOLEAN_OPERAND_VALUES_MENU;
  public static final List<ObjectPair> CONDITION_FUNCTIONS_MENU;
  public static final List<ObjectPair> URI_STATUS_STATSTICS_MENU;
  /**
   * Bounds for CONDITION_INTERVALS_MENU1: the range 0 to 24 inclusive, in steps of 1.
   */
  private static final int intervalBegin1 = 0;
  private static final int intervalEnd1 = 24; //hours
  private static final int intervalInc1 = 1;
  public static final List<ObjectPair> CONDITION_INTERVALS_MENU1;
  /**
   * Bounds for the stepped part of CONDITION_INTERVALS_MENU2: 5 to 60 inclusive, in steps of 5.
   */
  private static final int intervalBegin2 = 5;
  private static final int intervalEnd2 = 60;
  private static final int intervalInc2 = 5;
  public static final List<ObjectPair> CONDITION_INTERVALS_MENU2;
  public static final List<ObjectPair> RULE_ALERT_FREQUENCY_MENU;

  public static final String ALERTRULE_STATISTICS_INFO = "statinfo";

  public static final String ACTION_PROVIDERS = "actionproviders";
  public static final String ACTION_PROVIDER_TYPE = "action_provider_type";
  public static final String ACTION_PROVIDER_DISPLAY_NAME = "action_provider_display_name";
  public static final String TRANSPORT_EDIT_FIELDS = "transport_edit_fields";

  /**
   * This block runs after every field initializer above it, including the TRANSPORT_URI_* values,
   * so the URI menu entries hold fully built strings; the list entries keep the order in which
   * they are added.
   */
  static
  {
    CONDITION_OPERATORS_MENU = new ArrayList<ObjectPair>();
    // Labels and values here are the single-sign forms, so "=" is submitted where OP_EQUALS holds
    // "=="; code that reads a submitted operator sees these strings.
    CONDITION_OPERATORS_MENU.add(new ObjectPair("=", "="));
    CONDITION_OPERATORS_MENU.add(new ObjectPair("!=", "!="));
    CONDITION_OPERATORS_MENU.add(new ObjectPair(">", ">"));
    CONDITION_OPERATORS_MENU.add(new ObjectPair("<", "<"));

    // Status conditions offer only equality.
    CONDITION_OPERATORS_MENU_FOR_STATUS = new ArrayList<ObjectPair>();
    CONDITION_OPERATORS_MENU_FOR_STATUS.add(new ObjectPair("=", "="));

    CONDITION_EVALUATE_MENU = new ArrayList<ObjectPair>();
    // The submitted value is the text of a boolean: "true" for all servers, "false" for any
    // server.
    CONDITION_EVALUATE_MENU.add(new ObjectPair(AlertRulesText.EVALUATE_ON_ALL_SERVERS, "true")); //AND
    CONDITION_EVALUATE_MENU.add(new ObjectPair(AlertRulesText.EVALUATE_ON_ANY_SERVER, "false")); //OR

    BOOLEAN_OPERAND_VALUES_MENU = new ArrayList<ObjectPair>();
    BOOLEAN_OPERAND_VALUES_MENU.add(new ObjectPair(Text.TRUE, "true"));
    BOOLEAN_OPERAND_VALUES_MENU.add(new ObjectPair(Text.FALSE, "false"));

    CONDITION_FUNCTIONS_MENU = new ArrayList<ObjectPair>();
    CONDITION_FUNCTIONS_MENU.add(new ObjectPair(AlertRulesText.FUNCTION_COUNT, AlertRuleConstants.COUNT));
    CONDITION_FUNCTIONS_MENU.add(new ObjectPair(AlertRulesText.FUNCTION_MINIMUM, AlertRuleConstants.MINIMUM));
    CONDITION_FUNCTIONS_MENU.add(new ObjectPair(AlertRulesText.FUNCTION_MAXIMUM, AlertRuleConstants.MAXIMUM));
    CONDITION_FUNCTIONS_MENU.add(new ObjectPair(AlertRulesText.FUNCTION_AVERAGE, AlertRuleConstants.AVERAGE));

    // Values are the built URIs, e.g. ALL_URI_OFFLINE maps to "/Transport/uri/all-offline/status";
    // the order is all-offline, all-online, any-offline, any-online.
    URI_STATUS_STATSTICS_MENU = new ArrayList<ObjectPair>();
    URI_STATUS_STATSTICS_MENU.add(new ObjectPair(AlertRulesText.ALL_URI_OFFLINE, AlertRuleConstants.TRANSPORT_URI_ALL_OFFLINE));
    URI_STATUS_STATSTICS_MENU.add(new ObjectPair(AlertRulesText.ALL_URI_ONLINE,AlertRuleConstants.TRANSPORT_URI_ALL_ONLINE));
    URI_STATUS_STATSTICS_MENU.add(new ObjectPair(AlertRulesText.ANY_URI_OFFLINE,AlertRuleConstants.TRANSPORT_URI_ANY_OFFLINE));
    URI_STATUS_STATSTICS_MENU.add(new ObjectPair(AlertRulesText.ANY_URI_ONLINE,AlertRuleConstants.TRANSPORT_URI_ANY_ONLINE));

    CONDITION_INTERVALS_MENU1 = new ArrayList<ObjectPair>();
    // One boxed Integer serves both loops; each "i + increment" unboxes, adds and boxes again.
    Integer i;
    // Because the test is <=, both ends are included, giving 25 entries "0" to "24", each with
    // label equal to value.
    for (i = intervalBegin1; i <= intervalEnd1 ; i = i+intervalInc1) {

      CONDITION_INTERVALS_MENU1.add(new ObjectPair(i.toString(), i.toString()));

    }
    
    CONDITION_INTERVALS_MENU2 = new ArrayList<ObjectPair>();
    // Three fixed entries, 0, 1 and 2, come before the stepped range, so the menu starts 0, 1, 2,
    // 5, 10.
    CONDITION_INTERVALS_MENU2.add(new ObjectPair(String.valueOf(0), String.valueOf(0)));
    CONDITION_INTERVALS_MENU2.add(new ObjectPair(String.valueOf(1), String.valueOf(1)));
    CONDITION_INTERVALS_MENU2.add(new ObjectPair(String.valueOf(2), String.valueOf(2)));

    // Adds 5, 10, ... 60; 60 is included by the <= test, so the loop adds 12 entries and the menu
    // holds 15 in all.
    for (i = intervalBegin2; i <= intervalEnd2; i = i+intervalInc2) {

      CONDITION_INTERVALS_MENU2.add(new ObjectPair(i.toString(), i.toString()));

    }

    RULE_ALERT_FREQUENCY_MENU = new ArrayList<ObjectPair>();
    // These values are the same literals as ENUM_FREQUENCY_EVERYTIME and
    // ENUM_FREQUENCY_ONCE_UNTIL_CLEAR, written out again rather than referenced.
    RULE_ALERT_FREQUENCY_MENU.add(new ObjectPair(AlertRulesText.FREQUENCY_EVERY_TIME, "every-time"));
    RULE_ALERT_FREQUENCY_MENU.add(new ObjectPair(AlertRulesText.FREQUENCY_ONCE_UNTIL_CLEARED, "once-until-conditions-clear"));
  }

  //
  // Constants for Forms & Request Attributes
  //
  public static final String PARAM_ENABLE_SERVICE = "enable_service";
  public static final String PARAM_ENABLE_MONITORING = "enable_monitoring";
  public static final String PARAM_ENABLE_SLA_ALERTING = "enable_sla_alerting";
  public static final String PARAM_ENABLE_PIPELINE_ALERTING = "enable_pipeline_alerting";
  public static final String PARAM_ENABLE_MSG_REPORTING = "enable_msg_reporting";
  public static final String PARAM_ENABLE_LOGGING = "enable_logging";
  public static final String PARAM_ENABLE_TRACING = "enable_tracing";
  public static final String PARAM_ENABLE_OFFLINE_URIS = "enable_offline_uris";
  /**
   * The offline-URI duration is submitted as three separate fields: hours, minutes and seconds.
   */
  public static final String PARAM_OFFLINE_URI_HOURS   = "offline_uri_hours";
  public static final String PARAM_OFFLINE_URI_MINS   = "offline_uri_minutes";
  public static final String PARAM_OFFLINE_URI_SECS   = "offline_uri_seconds";

  public static final String PARAM_AND               = "AND";
  public static final String PARAM_OR                = "OR";
  public static final String PARAM_BUTTON_PUSHED     = "button_pushed";
  /**
   * "cond_id" and "condition_id" are distinct keys; a value stored under one is not found under
   * the other.
   */
  public static final String PARAM_COND_ID           = "cond_id";
  public static final String PARAM_CONDITION_ID      = "condition_id";
  public static final String PARAM_COMMAND           = "command";
  public static final String PARAM_CONDITIONS_LIST   = "conditions_list";
  public static final String PARAM_CONDITIONS_MAP    = "conditions_map";
  public static final String PARAM_CONDITION         = "condition";
  public static final String PARAM_AGGR_INTERVAL     = "aggr_interval";
  public static final String PARAM_INTERVAL_HOURS    = "interval_hours";
  public static final String PARAM_INTERVAL_MINUTES  = "interval_minutes";
  public static final String PARAM_VALID_HOURS       = "valid_hours";
  public static final String PARAM_VALID_MINUTES     = "valid_minutes";
  public static final String PARAM_VALID_STATS       = "valid_stats";

  public static final String PARAM_MONITORING_CONFIG_FORM = "MonitoringConfigForm";

  public static final String PARAM_ACTION_ID         = "action_id";

  public static final String PARAM_ACTION            = "action";
  public static final String PARAM_NEW_RULE          = "newrule";
  public static final String PARAM_ALERT_SUMMARY     = "alertSummary";
  public static final String PARAM_ALERT_DESTINATION = "alertDestination";
  public static final String PARAM_CONDITION_EXPRESSION   = "conditionExpression";
  public static final String PARAM_ERROR             = "error";

  public static final String PARAM_SUBMIT_OK         = "submit_ok";
  public static final String PARAM_SUBMIT_UPDATE     = "submit_update";
  public static final String PARAM_SUBMIT_ADD        = "submit_add";
  public static final String PARAM_SUBMIT_EDIT        = "submit_edit";

  /**
   * Parameter names for the wizard's navigation and save buttons.
   */
  public static final String PARAM_SUBMIT_NEXT     = "submit_next";
  public static final String PARAM_SUBMIT_BACK     = "submit_back";
  public static final String PARAM_SUBMIT_FINISH   = "submit_finish";
  public static final String PARAM_SUBMIT_SAVE     = "submit_save";
  public static final String PARAM_SUBMIT_CLEAR    = "submit_clear";
  public static final String PARAM_ONCHANGE        = "onchange";
  public static final String PARAM_ONCHANGE_INTERVAL  = "onchange_interval";
  public static final String PARAM_ONCHANGE_FUNCTION  = "onchange_function";
  public static final String PARAM_ACTION_TYPE     = "action_type";

  public static final String PARAM_EDIT            = "edit";
  public static final String PARAM_DELETE          = "delete";
  public static final String PARAM_SPLIT           = "split";

  public static final String PARAM_IS_EDITING      = "isediting";
  public static final String PARAM_EDITING         = "editing";
  public static final String ACTION_PROVIDER_MAP   = "provider_map";

  public static final String PARAM_VIEW_OBJECT     = "view_object";
  public static final String PARAM_SEQNO           = "sequence_no";
  public static final String PARAM_RULE_COUNT      = "rule_count";
  public static final String PARAM_RULE_DETAILS    = "rule_details";
  public static final String PARAM_RULE_ACTIONS    = "rule_actions";
  public static final String PARAM_RULE_CONDITIONS = "rule_conditions";
  public static final String PARAM_RULE_SUMMARY    = "rule_summary";
  public static final String PARAM_MOVE_DIRECTION  = "move_direction";
  public static final String PARAM_MOVE_DOWN       = "move_down";
  public static final String PARAM_MOVE_UP         = "move_up";


  public static final String STATISTIC_TYPE_INTERVAL = "interval";
  /**
   * These two share their text with COUNT and STATUS above, so a string comparison cannot tell a
   * statistic type from a function name.
   */
  public static final String STATISTIC_TYPE_COUNT = "count";
  public static final String STATISTIC_TYPE_STATUS = "status";

  public static final String PARAM_ALERTRULES_IN_PAGE = "alertrules_in_page";
  /**
   * Unlike the other parameter names, this value is upper-case, and lookups must match it exactly.
   */
  public static final String PARAM_RULE_NAME_TO_DELETE = "RULE_NAME_TO_DELETE";
  public static final String PARAM_ENABLE_ALERT_RULES = "enable_alert_rules";
  public static final String PARAM_DISABLE_ALERT_RULES = "disable_alert_rules";

  public static final String NEW_ALERT_RULE_NAME = "new_alert_rule_name";
  public static final String OLD_ALERT_RULE_NAME = "old_alert_rule_name";
  public static final String SERVICE_NAME = "service_name";

  public static final String PARAM_PIPELINE_ALERT_SEVERITY = "pipelineAlertSeverity";

  public static final String PARAM_HIDDEN_ITEM_NAME = "hiddenItemName";
  public static final String PARAM_CONDITION_FUNCTION = "condition_function";
  public static final String PARAM_CONDITION_OPERATOR = "condition_operator";
  
  
  /**
   * Concatenates with no separator: "cond_id" yields "ServiceAlertsPortletcond_id", and a null id
   * yields "ServiceAlertsPortletnull" through string concatenation.
   */
  public static String prefixPortletName(String paramId) {
    return ALERTS_PORTLET_NAME + paramId;
  }
}
