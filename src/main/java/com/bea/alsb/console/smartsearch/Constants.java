/*
 * Supplies the smart search screens with string keys and selection lists: forward names, search
 * type identifiers, request parameter names, state values and alert destination keys. It also
 * holds arrays of ObjectPair that join each stored value with a display text. Each type and state
 * string is defined once and reused as the value half of the pairs, so a value taken from a list
 * equals the matching constant. SmartSearchFilter takes its default searchType from here, and its
 * default severity is also one of the SLA_SEVERITY values.
 */
package com.bea.alsb.console.smartsearch;

import com.bea.alsb.console.alertrules.AlertRuleConstants;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Pair;
import com.bea.alsb.console.resources.flow.FlowConsoleMsgsText;

/**
 * Static fields inherited from the general console Constants can also be reached through this
 * class name, so smart search code can refer to both sets of keys through one name.
 */
public class Constants extends com.bea.alsb.console.support.Constants
{
    /**
     * Forward for viewing registered services
     */
    public static final String FORWARD_VIEW_SERVICES = "viewServices";

    /**
     * Forward for viewing registered alert destinations
     */
    public static final String FORWARD_VIEW_ALERT_DESTINATIONS = "viewAlertDestinations";

    /**
     * Forward for viewing registered sla alert rules
     */
    public static final String FORWARD_VIEW_SLA_ALERTS = "viewSLAAlerts";

    /**
     * Define constants for Service Search types
     */
    public static final String SERVICE_TYPE_ALL = "SERVICE_TYPE_ALL";
    /**
     * SmartSearchFilter.reset stores SERVICE_TYPE_ALL as the default searchType, and SEARCH_TYPES
     * and SLA_SERVICE_TYPES reuse these strings as the value half of their pairs. Changing a
     * string here therefore changes the value those lists and that default carry.
     */
    public static final String SERVICE_TYPE_PROXY_AND_BIZ = "SERVICE_TYPE_PROXY_AND_BIZ";
    public static final String SERVICE_TYPE_PROXY = "SERVICE_TYPE_PROXY";
    public static final String SERVICE_TYPE_BUSINESS = "SERVICE_TYPE_BUSINESS";
    public static final String SERVICE_TYPE_FLOW = "SERVICE_TYPE_FLOW";
    /**
     * These two types sit in SEARCH_TYPES next to the service types, so the single searchType
     * value of a filter can select alert destinations or SLA alert rules as well as services.
     */
    public static final String ALERT_DESTINATION_TYPE = "ALERT_DESTINATION_TYPE";
    public static final String SLA_ALERT_RULE_TYPE     = "SLA_ALERT_RULE_TYPE";

    
    /**
     * smart search filter object name
     */
    public static final String OBJECT_SMART_SEARCH_FILTER = "smartSearchFilter";

    /**
     * flag to indicate whether or not the filter is expanded
     */
    public static final String OBJECT_FILTER_EXPANDED = "FilterExpanded";

    /**
     * Hidden parameter that matches the session form display
     */
    public static final String PARAM_HIDDEN_ITEM_NAME = "hiddenItemName";

    /**
     * constants to filter out search results
     */
    public static final String PARAM_UPDATE_SEARCH_TYPE = "updateSearchType";
    /**
     * These are key names only and carry no default values; the filter's defaults come from
     * SmartSearchFilter.reset.
     */
    public static final String PARAM_RESOURCE_NAME = "resourceName";
    public static final String PARAM_FILTER_STATE = "filterState";
    public static final String PARAM_RESET = "reset";

    /**
     * Each of these nine strings is spelled exactly like the matching SmartSearchFilter field, for
     * example svcMonitoring and svcResultCaching.
     */
    public static final String PARAM_SERVICE_STATE = "svcState";
    public static final String PARAM_SERVICE_MONITORING = "svcMonitoring";
    public static final String PARAM_SERVICE_REPORTING = "svcReporting";
    public static final String PARAM_SERVICE_LOGGING = "svcLogging";
    public static final String PARAM_SERVICE_ALERTING = "svcAlerting";
    public static final String PARAM_PIPELINE_ALERTING = "pipelineAlerting";
    public static final String PARAM_SERVICE_TRACING = "svcTracing";
    public static final String PARAM_SERVICE_MSG_TRACING = "svcMsgTracing";
    public static final String PARAM_SERVICE_RESULT_CACHING = "svcResultCaching";

    /**
     * Each of the nine settings has a pair of names, a HeaderCheckbox name and a Checkbox name,
     * giving eighteen names. Two pairs do not follow the plain parameter spelling: caching uses
     * svcCaching instead of svcResultCaching, and pipeline alerting uses the svcPipelineAlerting
     * prefix.
     */
    public static final String PARAM_SERVICE_STATE_HEADER_CB = "svcStateHeaderCheckbox";
    public static final String PARAM_SERVICE_STATE_CB = "svcStateCheckbox";
    public static final String PARAM_SERVICE_MONITORING_HEADER_CB = "svcMonitoringHeaderCheckbox";
    public static final String PARAM_SERVICE_MONITORING_CB = "svcMonitoringCheckbox";
    public static final String PARAM_SERVICE_REPORTING_HEADER_CB = "svcReportingHeaderCheckbox";
    public static final String PARAM_SERVICE_REPORTING_CB = "svcReportingCheckbox";
    public static final String PARAM_SERVICE_LOGGING_HEADER_CB = "svcLoggingHeaderCheckbox";
    public static final String PARAM_SERVICE_LOGGING_CB = "svcLoggingCheckbox";
    public static final String PARAM_SERVICE_ALERTING_HEADER_CB = "svcAlertingHeaderCheckbox";
    public static final String PARAM_SERVICE_ALERTING_CB = "svcAlertingCheckbox";
    public static final String PARAM_SERVICE_PIPELINE_ALERTING_HEADER_CB = "svcPipelineAlertingHeaderCheckbox";
    public static final String PARAM_SERVICE_PIPELINE_ALERTING_CB = "svcPipelineAlertingCheckbox";
    public static final String PARAM_SERVICE_TRACING_HEADER_CB = "svcTracingHeaderCheckbox";
    public static final String PARAM_SERVICE_TRACING_CB = "svcTracingCheckbox";
    public static final String PARAM_SERVICE_MSG_TRACING_HEADER_CB = "svcMsgTracingHeaderCheckbox";
    public static final String PARAM_SERVICE_MSG_TRACING_CB = "svcMsgTracingCheckbox";
    public static final String PARAM_SERVICE_CACHING_HEADER_CB = "svcCachingHeaderCheckbox";
    public static final String PARAM_SERVICE_CACHING_CB = "svcCachingCheckbox";

    /**
     * Unlike the service state parameters, these strings differ from the filter field names. For
     * example, PARAM_ALERT_DEST_TARGET is alertDestTarget while the field is alertDestTargets, and
     * PARAM_SLA_PARENT_SERVICE is slaparentSvc while the field is slaParentService.
     */
    public static final String PARAM_ALERT_DEST_TARGET  = "alertDestTarget";
    public static final String PARAM_ALERT_SEARCH_PATTERN  = "alertDestSearchPattern";
    public static final String PARAM_SLA_PARENT_SERVICE    = "slaparentSvc";
    public static final String PARAM_SLA_SERVICE_TYPE      = "slatSvcType";
    public static final String PARAM_SLA_RULE_STATE        = "slaRuleState";
    public static final String PARAM_SLA_SEVERITY          = "slaSeverity";
    public static final String PARAM_SLA_SEVERITY_LEVEL_INCLUSIVE = "slaSeverityLevelInclusive";
    public static final String PARAM_UPDATE_FORM_NAME  = "updateFormName";

    
    /**
     * All three values appear in every STATES list. STATE_ENABLED_DISABLED is always the first
     * entry and is shown with the Text.ALL label.
     */
    public static final String STATE_ENABLED_DISABLED = "EnabledDisabled";
    public static final String STATE_ENABLED = "Enabled";
    public static final String STATE_DISABLED = "Disabled";

    public static final String FILTER_ID = "filterId";

    /**
     * Every key is lowercase except JMS, so a case-sensitive comparison has to use the constant
     * rather than a lowercased literal.
     */
    public static final String SMART_SEARCH_DESTINATION_SNMP = "snmp";
    public static final String SMART_SEARCH_DESTINATION_REPORTING = "reporting";
    public static final String SMART_SEARCH_DESTINATION_LOGGING = "alertlogging";
    public static final String SMART_SEARCH_DESTINATION_EMAIL = "email";
    public static final String SMART_SEARCH_DESTINATION_JMS = "JMS";

    /**
     * There are seven entries, and array order is the order in which they are listed wherever the
     * array is iterated. The flow entry takes its label from FlowConsoleMsgsText, while the others
     * use SmartSearchText.
     */
    public static final Pair[] SEARCH_TYPES =
    {   new ObjectPair(SERVICE_TYPE_ALL, SmartSearchText.SMART_SEARCH_TYPE_ALL_SERVICES),
        new ObjectPair(SERVICE_TYPE_PROXY_AND_BIZ, SmartSearchText.SMART_SEARCH_TYPE_PROXY_AND_BIZ),
        new ObjectPair(SERVICE_TYPE_PROXY, SmartSearchText.SMART_SEARCH_TYPE_PROXIES),
        new ObjectPair(SERVICE_TYPE_BUSINESS, SmartSearchText.SMART_SEARCH_TYPE_BUSINESS_SERVICES),
        new ObjectPair(SERVICE_TYPE_FLOW, FlowConsoleMsgsText.FLOW_GROUP),
        new ObjectPair(ALERT_DESTINATION_TYPE, SmartSearchText.SMART_SEARCH_TYPE_ALERT_DESTINATIONS),
        new ObjectPair(SLA_ALERT_RULE_TYPE, SmartSearchText.SMART_SEARCH_TYPE_SLA_ALERT_RULES)
    };

    /**
     * The trailing comma in the initializer is legal Java and adds no element, so this array and
     * each STATES_SVC_ array below hold exactly three pairs.
     */
    public static final Pair[] STATES =
    {   new ObjectPair(STATE_ENABLED_DISABLED, Text.ALL),
        new ObjectPair(STATE_ENABLED, SmartSearchText.SMART_SEARCH_STATE_ENABLED),
        new ObjectPair(STATE_DISABLED, SmartSearchText.SMART_SEARCH_STATE_DISABLED),
    };

    /**
     * The eight state arrays hold the same three values and labels, but each is a separate array
     * with its own ObjectPair objects. Replacing an element in one array therefore leaves the
     * others unchanged.
     */
    public static final Pair[] STATES_SVC_MONITORING =
    {   new ObjectPair(STATE_ENABLED_DISABLED, Text.ALL),
        new ObjectPair(STATE_ENABLED, SmartSearchText.SMART_SEARCH_STATE_ENABLED),
        new ObjectPair(STATE_DISABLED, SmartSearchText.SMART_SEARCH_STATE_DISABLED),
    };

    public static final Pair[] STATES_SVC_SLA =
    {   new ObjectPair(STATE_ENABLED_DISABLED, Text.ALL),
        new ObjectPair(STATE_ENABLED, SmartSearchText.SMART_SEARCH_STATE_ENABLED),
        new ObjectPair(STATE_DISABLED, SmartSearchText.SMART_SEARCH_STATE_DISABLED),
    };

    public static final Pair[] STATES_SVC_PIPELINE_ALERTING =
    {   new ObjectPair(STATE_ENABLED_DISABLED, Text.ALL),
        new ObjectPair(STATE_ENABLED, SmartSearchText.SMART_SEARCH_STATE_ENABLED),
        new ObjectPair(STATE_DISABLED, SmartSearchText.SMART_SEARCH_STATE_DISABLED),
    };

    public static final Pair[] STATES_SVC_MSG_REPORTING =
    {   new ObjectPair(STATE_ENABLED_DISABLED, Text.ALL),
        new ObjectPair(STATE_ENABLED, SmartSearchText.SMART_SEARCH_STATE_ENABLED),
        new ObjectPair(STATE_DISABLED, SmartSearchText.SMART_SEARCH_STATE_DISABLED),
    };

    public static final Pair[] STATES_SVC_LOGGING =
    {   new ObjectPair(STATE_ENABLED_DISABLED, Text.ALL),
        new ObjectPair(STATE_ENABLED, SmartSearchText.SMART_SEARCH_STATE_ENABLED),
        new ObjectPair(STATE_DISABLED, SmartSearchText.SMART_SEARCH_STATE_DISABLED),
    };

    public static final Pair[] STATES_SVC_TRACING =
    {   new ObjectPair(STATE_ENABLED_DISABLED, Text.ALL),
        new ObjectPair(STATE_ENABLED, SmartSearchText.SMART_SEARCH_STATE_ENABLED),
        new ObjectPair(STATE_DISABLED, SmartSearchText.SMART_SEARCH_STATE_DISABLED),
    };

    /**
     * The caching list pairs with PARAM_SERVICE_RESULT_CACHING and the svcResultCaching field of
     * the filter, although the checkbox names use svcCaching.
     */
    public static final Pair[] STATES_SVC_CACHING =
    {   new ObjectPair(STATE_ENABLED_DISABLED, Text.ALL),
        new ObjectPair(STATE_ENABLED, SmartSearchText.SMART_SEARCH_STATE_ENABLED),
        new ObjectPair(STATE_DISABLED, SmartSearchText.SMART_SEARCH_STATE_DISABLED),
    };


    /**
     * The first entry is a spacer: its value "-1" matches none of the SMART_SEARCH_DESTINATION
     * keys, so a selection of "-1" names no destination. The five real destinations follow, and
     * the trailing comma adds no element.
     */
    public static final Pair[] ALERT_DESTINATIONS =
    {
        new ObjectPair("-1", "--------------------"), // spacer entry
        new ObjectPair(SMART_SEARCH_DESTINATION_SNMP, SmartSearchText.SMART_SEARCH_DESTINATION_SNMP),
        new ObjectPair(SMART_SEARCH_DESTINATION_REPORTING, SmartSearchText.SMART_SEARCH_DESTINATION_REPORTING),
        new ObjectPair(SMART_SEARCH_DESTINATION_LOGGING, SmartSearchText.SMART_SEARCH_DESTINATION_LOGGING),
        new ObjectPair(SMART_SEARCH_DESTINATION_EMAIL, SmartSearchText.SMART_SEARCH_DESTINATION_EMAIL),
        new ObjectPair(SMART_SEARCH_DESTINATION_JMS, SmartSearchText.SMART_SEARCH_DESTINATION_JMS),
    };

    /**
     * SERVICE_TYPE_ALL is paired here with the proxy-and-business label rather than the
     * all-services label. For SLA rules, choosing all is therefore shown as proxies plus business
     * services, and the list has no flow, alert destination or SLA rule types.
     */
    public static final Pair[] SLA_SERVICE_TYPES =
    {   new ObjectPair(SERVICE_TYPE_ALL, SmartSearchText.SMART_SEARCH_TYPE_PROXY_AND_BIZ),
        new ObjectPair(SERVICE_TYPE_PROXY, SmartSearchText.SMART_SEARCH_TYPE_PROXIES),
        new ObjectPair(SERVICE_TYPE_BUSINESS, SmartSearchText.SMART_SEARCH_TYPE_BUSINESS_SERVICES)
    };

    /**
     * The entries run from fatal down to normal. SmartSearchFilter.reset uses
     * ENUM_SEVERITY_NORMAL, the last entry here, as its default slaSeverity.
     */
    public static final Pair[] SLA_SEVERITY =
    {
        new ObjectPair(AlertRuleConstants.ENUM_SEVERITY_FATAL, AlertRulesText.SEVERITY_FATAL),
        new ObjectPair(AlertRuleConstants.ENUM_SEVERITY_CRITICAL, AlertRulesText.SEVERITY_CRITICAL),
        new ObjectPair(AlertRuleConstants.ENUM_SEVERITY_MAJOR, AlertRulesText.SEVERITY_MAJOR),
        new ObjectPair(AlertRuleConstants.ENUM_SEVERITY_MINOR, AlertRulesText.SEVERITY_MINOR),
        new ObjectPair(AlertRuleConstants.ENUM_SEVERITY_WARNING, AlertRulesText.SEVERITY_WARNING),
        new ObjectPair(AlertRuleConstants.ENUM_SEVERITY_NORMAL, AlertRulesText.SEVERITY_NORMAL)
    };

    /**
     * The default is the string "false" rather than a boolean, so code must compare it as a string
     * or convert it, for example with Boolean.valueOf.
     */
    public static final String SMART_SEARCH_TOGGLE_DEFAULT_STATE = "false";
}
