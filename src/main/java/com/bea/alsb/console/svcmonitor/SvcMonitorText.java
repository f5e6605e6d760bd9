/*
 * Defines the fixed text keys used by the service monitoring console pages. Each key is a
 * SvcMonitorText that holds one string ID. The static initializer first builds a single Message
 * from one localizer bundle name, then creates every public constant with its ID. getMessage gives
 * that shared Message to the Text base class for every instance. Callers read the public
 * constants, and the class adds no per-instance state beyond what Text stores.
 */
package com.bea.alsb.console.svcmonitor;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

/**
 * Subclass of Text whose only added behaviour is naming the Message it uses. Every instance,
 * whatever its ID, returns the same static MESSAGE.
 */
public class SvcMonitorText extends Text
{
    /**
     * Public, so other code can create keys beyond the constants below. The ID is passed to Text
     * unchanged, and nothing here checks that it names an entry in the localizer bundle.
     */
    public SvcMonitorText(String textID)
    {
        super(textID);
    }

    /**
     * Ignores the instance's ID and returns the one class-wide Message, so every key made from
     * this class is tied to the same bundle.
     */
    protected Message getMessage()
    {
        return MESSAGE;
    }

    /**
     * Assigned once, as the first statement of the static block, before any constant is built. So
     * any instance created in that block that reaches getMessage gets a non-null value.
     */
    private static final Message MESSAGE;
    /**
     * Unlike the other constants, this field's name differs from its ID, which is
     * "SERVICE_MONITORING_GROUP" (see the static block). A search for the field name as a bundle
     * key will not find it.
     */
    public static final SvcMonitorText SVCMONITOR_GROUP;
    /**
     * Page title and description keys for the monitoring summary and details views. Each ID equals
     * its field name letter for letter.
     */
    public static final SvcMonitorText SERVICE_MONITORING_TITLE;
    public static final SvcMonitorText SERVICE_MONITORING_DETAILS_TITLE;
    public static final SvcMonitorText SERVICE_MONITORING_DESC;
    /**
     * Paired keys: the plain label and its _HELP text are separate constants, so a new labelled
     * field needs both.
     */
    public static final SvcMonitorText SERVICE_NAME;
    public static final SvcMonitorText SERVICE_NAME_HELP;
    public static final SvcMonitorText SERVER;
    public static final SvcMonitorText SERVER_HELP;
    /**
     * Statistic labels covering response and throttling times, failover count, and success and
     * failure ratios.
     */
    public static final SvcMonitorText OVERALL_AVG_RESPONSE_TIME;
    public static final SvcMonitorText FAILOVER_COUNT;
    public static final SvcMonitorText MIN_RESPONSE_TIME;
    public static final SvcMonitorText MAX_RESPONSE_TIME;
    public static final SvcMonitorText MIN_THROTTLING_TIME;
    public static final SvcMonitorText MAX_THROTTLING_TIME;
    public static final SvcMonitorText AVG_THROTTLING_TIME;
    public static final SvcMonitorText SUCCESS_RATIO;
    public static final SvcMonitorText FAILURE_RATIO;
    /**
     * Column and count labels for per-operation, per-component and alert figures. SLA and pipeline
     * alert counts have keys of their own besides the combined NUMBER_OF_ALERTS.
     */
    public static final SvcMonitorText SECURITY;
    public static final SvcMonitorText VALIDATION;
    public static final SvcMonitorText OPERATION_NAME;
    public static final SvcMonitorText ERROR_COUNT;
    public static final SvcMonitorText ERRORS;
    public static final SvcMonitorText MESSAGE_COUNT;
    public static final SvcMonitorText MESSAGES;
    public static final SvcMonitorText AVG_RESPONSE_TIME;
    public static final SvcMonitorText COMPONENT_NAME;
    public static final SvcMonitorText NUMBER_OF_ALERTS;
    public static final SvcMonitorText NUMBER_OF_SLA_ALERTS;
    public static final SvcMonitorText NUMBER_OF_PIPELINE_ALERTS;
    /**
     * Labels for the name and path columns and the HAS_ boolean filter options, including whether
     * a service has offline URIs.
     */
    public static final SvcMonitorText NAME;
    public static final SvcMonitorText PATH;
    public static final SvcMonitorText HAS_ALERTS;
    public static final SvcMonitorText HAS_ERRORS;
    public static final SvcMonitorText HAS_MESSAGES;    
    public static final SvcMonitorText HAS_OFFLINE_URIS;
    public static final SvcMonitorText INVOKED_BY_PROXY;
    
    /**
     * Single label key, declared apart from the groups around it but built the same way in the
     * static block.
     */
    public static final SvcMonitorText CLUSTER;

    /**
     * Aggregation interval and alert history keys. AGGREGATION_INTERVAL,
     * COL_HEADER_AGGREGATION_INTERVAL and COL_AGGR_INTERVAL are three distinct IDs, so each needs
     * its own bundle entry.
     */
    public static final SvcMonitorText LABEL_AGGREGATION_INTERVAL;
    public static final SvcMonitorText LABEL_AGGREGATION_INTERVAL_HELP;
    public static final SvcMonitorText AGGREGATION_INTERVAL;
    public static final SvcMonitorText LABEL_SLA_ALERT_COUNT;
    public static final SvcMonitorText LABEL_PIPELINE_ALERT_COUNT;
    public static final SvcMonitorText EXT_SLA_ALERT_HISTORY;
    public static final SvcMonitorText EXT_PIPELINE_ALERT_HISTORY;
    public static final SvcMonitorText SHOW_METRICS;
    public static final SvcMonitorText DISPLAY_STATISTICS;

    /**
     * Keys for the statistics display and its reset actions.
     */
    public static final SvcMonitorText DISPLAY_STATISTICS_HELP;
    public static final SvcMonitorText METRICS_LAST_AGGREGATION_INTERVAL;
    public static final SvcMonitorText METRICS_LAST_RESET;
    /**
     * Reset keys come in a single-service set and an all-services set. Each set has a label, a
     * tooltip, a confirmation and a success message, and the all-services confirmation uses the ID
     * RESET_STATISTICS_CONFIRMATION, without ALL.
     */
    public static final SvcMonitorText RESET_STATISTICS;
    public static final SvcMonitorText RESET_STATISTICS_TOOLTIP;
    public static final SvcMonitorText RESET_STATISTICS_SERVICE_CONFIRMATION;
    public static final SvcMonitorText RESET_STATISTICS_SUCCESS;
    public static final SvcMonitorText LABEL_SERVICE_TYPE;
    public static final SvcMonitorText SERVICE_TYPE_HELP;
    public static final SvcMonitorText HEADER_SERVICE_TYPE;
    public static final SvcMonitorText RESET_ALL_STATISTICS;
    public static final SvcMonitorText RESET_ALL_STATISTICS_TOOLTIP;
    public static final SvcMonitorText RESET_STATISTICS_CONFIRMATION;
    public static final SvcMonitorText RESET_ALL_STATISTICS_SUCCESS;

    /**
     * Error text key, kept apart from the MSG_ prefixed messages.
     */
    public static final SvcMonitorText ERROR_MSG_INCOMPLETE_STATISTICS;

    public static final SvcMonitorText COL_HEADER_AGGREGATION_INTERVAL;
    public static final SvcMonitorText COL_AGGR_INTERVAL;
    public static final SvcMonitorText ACTIONS;

    /**
     * Message keys for a down aggregation server, a missing proxy and missing invoked-by-proxy
     * filter data. Each is a separate constant.
     */
    public static final SvcMonitorText MSG_AGGREGATION_SERVER_DOWN;
    public static final SvcMonitorText MSG_PROXY_DOES_NOT_EXIST;

    public static final SvcMonitorText ALERT_COUNT_STATUS;

    public static final SvcMonitorText MSG_INVOKED_BY_PROXY_FILTER_MISSING_DATA;

    /**
     * Tab title keys. Each ID string is written exactly as its field name, and the two are
     * independent, so changing the field name does not change the key looked up.
     */
    public static final SvcMonitorText TAB_SERVICE_METRICS;
    public static final SvcMonitorText TAB_FLOW_COMPONTENTS;
    public static final SvcMonitorText TAB_OPERATIONS;
    public static final SvcMonitorText TAB_ENDPOINT_URIS;

    /**
     * Filter section label and the three service type choices: all, proxy and business.
     */
    public static final SvcMonitorText SERVICE_HEALTH_FILTERS;
    public static final SvcMonitorText TYPE_ALL_SERVICES;
    public static final SvcMonitorText TYPE_PROXY_SERVICES;
    public static final SvcMonitorText TYPE_BUSINESS_SERVICES;
    
    /**
     * Tooltip keys for the search fields, one for each searchable attribute above.
     */
    public static final SvcMonitorText TOOLTIP_SEARCH_NAME;
    public static final SvcMonitorText TOOLTIP_SEARCH_PATH;
    public static final SvcMonitorText TOOLTIP_SEARCH_SERVICE_TYPE;
    public static final SvcMonitorText TOOLTIP_SEARCH_SERVER_NAME;
    public static final SvcMonitorText TOOLTIP_SEARCH_INVOKED_BY_PROXY;

    /**
     * Endpoint URI labels and status values. There are three status keys (offline, online and
     * partial), plus success and failure messages and tooltips for marking a URI online.
     */
    public static final SvcMonitorText LABEL_SERVICE;
    public static final SvcMonitorText ENDPOINT_URI;
    public static final SvcMonitorText ENDPOINT_URI_STATUS;
    public static final SvcMonitorText STATUS;
    public static final SvcMonitorText ENDPOINT_URI_STATUS_OFFLINE;
    public static final SvcMonitorText ENDPOINT_URI_STATUS_ONLINE;
    public static final SvcMonitorText ENDPOINT_URI_STATUS_PARTIAL;
    public static final SvcMonitorText MSG_ENDPOINT_URI_MARK_ONLINE_SUCCESS;
    public static final SvcMonitorText MSG_ENDPOINT_URI_MARK_ONLINE_FAILURE;
    public static final SvcMonitorText TOOLTIP_MARK_ENDPOINT_URI_ONLINE;
    public static final SvcMonitorText TOOLTIP_NOT_AVAILABLE_FOR_MANAGED_SERVERS;

    /**
     * Section titles with matching _DESC keys for the general, throttling and result caching
     * sections.
     */
    public static final SvcMonitorText GENERAL_TITLE;
    public static final SvcMonitorText GENERAL_TITLE_DESC;
    
    public static final SvcMonitorText THROTTLOING_TITLE;
    public static final SvcMonitorText THROTTLOING_TITLE_DESC;
    
    /**
     * Tab key declared separately from the earlier TAB_ group, but created the same way.
     */
    public static final SvcMonitorText TAB_ACTION_COMPONTENTS;
    
    /**
     * Column labels and "not enabled" notices for the flow and action component tables.
     */
    public static final SvcMonitorText NODE;
    public static final SvcMonitorText COUNT;
    public static final SvcMonitorText AVG_TIME;
    public static final SvcMonitorText TOTAL_TIME;
    public static final SvcMonitorText FLOW_COMPONENT_NOT_ENABLED;
    public static final SvcMonitorText ACTION_COMPONENT_NOT_ENABLED;
    /**
     * Result caching labels: hit count and hit ratio.
     */
    public static final SvcMonitorText RESULT_CACHING_TITLE;
    public static final SvcMonitorText RESULT_CACHING_TITLE_DESC;
    public static final SvcMonitorText RESULT_CACHING_HIT_COUNT;
    public static final SvcMonitorText RESULT_CACHING_HIT_RATIO;

    /**
     * Because every field is a blank static final, each one must be assigned exactly once here or
     * the class will not compile. Adding a key therefore means a declaration above and an
     * assignment below. MESSAGE must stay first so later constructors run with it already set.
     */
    static
    {
        // Every constant resolves through this single Message, so changing the bundle name changes
        // the source for all of them at once.
        MESSAGE = new Message("com.bea.alsb.console.messages.SvcMonitorTextLocalizer");
        // The one constant whose ID is not its field name.
        SVCMONITOR_GROUP = new SvcMonitorText("SERVICE_MONITORING_GROUP");
        SERVICE_MONITORING_TITLE = new SvcMonitorText("SERVICE_MONITORING_TITLE");
        SERVICE_MONITORING_DETAILS_TITLE = new SvcMonitorText("SERVICE_MONITORING_DETAILS_TITLE");
        SERVICE_MONITORING_DESC = new SvcMonitorText("SERVICE_MONITORING_DESC");
        SERVICE_NAME = new SvcMonitorText("SERVICE_NAME");
        SERVICE_NAME_HELP = new SvcMonitorText("SERVICE_NAME_HELP");
        SERVER = new SvcMonitorText("SERVER");
        SERVER_HELP = new SvcMonitorText("SERVER_HELP");
        OVERALL_AVG_RESPONSE_TIME = new SvcMonitorText("OVERALL_AVG_RESPONSE_TIME");
        FAILOVER_COUNT = new SvcMonitorText("FAILOVER_COUNT");
        MIN_RESPONSE_TIME = new SvcMonitorText("MIN_RESPONSE_TIME");
        MAX_RESPONSE_TIME = new SvcMonitorText("MAX_RESPONSE_TIME");
        MIN_THROTTLING_TIME = new SvcMonitorText("MIN_THROTTLING_TIME");
        MAX_THROTTLING_TIME = new SvcMonitorText("MAX_THROTTLING_TIME");
        AVG_THROTTLING_TIME = new SvcMonitorText("AVG_THROTTLING_TIME");
        SUCCESS_RATIO = new SvcMonitorText("SUCCESS_RATIO");
        FAILURE_RATIO = new SvcMonitorText("FAILURE_RATIO");
        SECURITY = new SvcMonitorText("SECURITY");
        VALIDATION = new SvcMonitorText("VALIDATION");
        OPERATION_NAME = new SvcMonitorText("OPERATION_NAME");
        ERROR_COUNT = new SvcMonitorText("ERROR_COUNT");
        ERRORS = new SvcMonitorText("ERRORS");
        MESSAGE_COUNT = new SvcMonitorText("MESSAGE_COUNT");
        MESSAGES = new SvcMonitorText("MESSAGES");
        AVG_RESPONSE_TIME = new SvcMonitorText("AVG_RESPONSE_TIME");
        COMPONENT_NAME = new SvcMonitorText("COMPONENT_NAME");
        NUMBER_OF_ALERTS = new SvcMonitorText("NUMBER_OF_ALERTS");
        NUMBER_OF_SLA_ALERTS = new SvcMonitorText("NUMBER_OF_SLA_ALERTS");
        NUMBER_OF_PIPELINE_ALERTS = new SvcMonitorText("NUMBER_OF_PIPELINE_ALERTS");
        NAME = new SvcMonitorText("NAME");
        PATH = new SvcMonitorText("PATH");
        HAS_ALERTS = new SvcMonitorText("HAS_ALERTS");
        HAS_ERRORS = new SvcMonitorText("HAS_ERRORS");
        HAS_MESSAGES = new SvcMonitorText("HAS_MESSAGES");
        HAS_OFFLINE_URIS = new SvcMonitorText("HAS_OFFLINE_URIS");
        // From here the assignments follow the declaration order above. The order has no effect on
        // results, since the constructor only passes its ID on.
        INVOKED_BY_PROXY =  new SvcMonitorText("INVOKED_BY_PROXY");
        
        CLUSTER = new SvcMonitorText("CLUSTER");

        LABEL_AGGREGATION_INTERVAL = new SvcMonitorText("LABEL_AGGREGATION_INTERVAL");
        LABEL_AGGREGATION_INTERVAL_HELP = new SvcMonitorText("LABEL_AGGREGATION_INTERVAL_HELP");
        AGGREGATION_INTERVAL = new SvcMonitorText("AGGREGATION_INTERVAL");
        LABEL_SLA_ALERT_COUNT =  new SvcMonitorText("LABEL_SLA_ALERT_COUNT");
        LABEL_PIPELINE_ALERT_COUNT =  new SvcMonitorText("LABEL_PIPELINE_ALERT_COUNT");
        EXT_SLA_ALERT_HISTORY =  new SvcMonitorText("EXT_SLA_ALERT_HISTORY");
        EXT_PIPELINE_ALERT_HISTORY =  new SvcMonitorText("EXT_PIPELINE_ALERT_HISTORY");
        SHOW_METRICS =  new SvcMonitorText("SHOW_METRICS");
        DISPLAY_STATISTICS = new SvcMonitorText("DISPLAY_STATISTICS");

        DISPLAY_STATISTICS_HELP = new SvcMonitorText("DISPLAY_STATISTICS_HELP");
        METRICS_LAST_AGGREGATION_INTERVAL = new SvcMonitorText("METRICS_LAST_AGGREGATION_INTERVAL");
        METRICS_LAST_RESET  = new SvcMonitorText("METRICS_LAST_RESET");
        RESET_STATISTICS  = new SvcMonitorText("RESET_STATISTICS");
        RESET_STATISTICS_TOOLTIP  = new SvcMonitorText("RESET_STATISTICS_TOOLTIP");
        RESET_STATISTICS_SERVICE_CONFIRMATION = new SvcMonitorText("RESET_STATISTICS_SERVICE_CONFIRMATION");
        RESET_STATISTICS_SUCCESS = new SvcMonitorText("RESET_STATISTICS_SUCCESS");
        LABEL_SERVICE_TYPE = new SvcMonitorText("LABEL_SERVICE_TYPE");
        SERVICE_TYPE_HELP  = new SvcMonitorText("SERVICE_TYPE_HELP");
        HEADER_SERVICE_TYPE = new SvcMonitorText("HEADER_SERVICE_TYPE");
        RESET_ALL_STATISTICS = new SvcMonitorText("RESET_ALL_STATISTICS");
        RESET_ALL_STATISTICS_TOOLTIP = new SvcMonitorText("RESET_ALL_STATISTICS_TOOLTIP");
        RESET_STATISTICS_CONFIRMATION = new SvcMonitorText("RESET_STATISTICS_CONFIRMATION");
        RESET_ALL_STATISTICS_SUCCESS = new SvcMonitorText("RESET_ALL_STATISTICS_SUCCESS");

        // Assigned on its own, matching its separate declaration.
        ERROR_MSG_INCOMPLETE_STATISTICS = new SvcMonitorText("ERROR_MSG_INCOMPLETE_STATISTICS");

        COL_HEADER_AGGREGATION_INTERVAL = new SvcMonitorText("COL_HEADER_AGGREGATION_INTERVAL");
        COL_AGGR_INTERVAL = new SvcMonitorText("COL_AGGR_INTERVAL");
        ACTIONS = new SvcMonitorText("ACTIONS");

        // MSG_ keys follow, each assigned individually like the rest.
        MSG_AGGREGATION_SERVER_DOWN = new SvcMonitorText("MSG_AGGREGATION_SERVER_DOWN");
        
        MSG_PROXY_DOES_NOT_EXIST = new SvcMonitorText("MSG_PROXY_DOES_NOT_EXIST");

        ALERT_COUNT_STATUS = new SvcMonitorText("ALERT_COUNT_STATUS");

        MSG_INVOKED_BY_PROXY_FILTER_MISSING_DATA = new SvcMonitorText("MSG_INVOKED_BY_PROXY_FILTER_MISSING_DATA");

        TAB_SERVICE_METRICS = new SvcMonitorText("TAB_SERVICE_METRICS");
        // The ID is copied exactly from the field name, spelling included, so the bundle key must
        // use the same spelling to match.
        TAB_FLOW_COMPONTENTS = new SvcMonitorText("TAB_FLOW_COMPONTENTS");
        TAB_OPERATIONS = new SvcMonitorText("TAB_OPERATIONS");
        TAB_ENDPOINT_URIS = new SvcMonitorText("TAB_ENDPOINT_URIS");

        SERVICE_HEALTH_FILTERS = new SvcMonitorText("SERVICE_HEALTH_FILTERS");
        TYPE_ALL_SERVICES =  new SvcMonitorText("TYPE_ALL_SERVICES");
        TYPE_PROXY_SERVICES = new SvcMonitorText("TYPE_PROXY_SERVICES");
        TYPE_BUSINESS_SERVICES = new SvcMonitorText("TYPE_BUSINESS_SERVICES");

        TOOLTIP_SEARCH_NAME =  new SvcMonitorText("TOOLTIP_SEARCH_NAME");
        TOOLTIP_SEARCH_PATH = new SvcMonitorText("TOOLTIP_SEARCH_PATH");
        TOOLTIP_SEARCH_SERVICE_TYPE = new SvcMonitorText("TOOLTIP_SEARCH_SERVICE_TYPE");
        TOOLTIP_SEARCH_SERVER_NAME = new SvcMonitorText("TOOLTIP_SEARCH_SERVER_NAME");
        TOOLTIP_SEARCH_INVOKED_BY_PROXY = new SvcMonitorText("TOOLTIP_SEARCH_INVOKED_BY_PROXY");

        // Endpoint URI keys, created in the same order as declared.
        LABEL_SERVICE = new SvcMonitorText("LABEL_SERVICE");
        ENDPOINT_URI = new SvcMonitorText("ENDPOINT_URI");
        ENDPOINT_URI_STATUS = new SvcMonitorText("ENDPOINT_URI_STATUS");
        STATUS = new SvcMonitorText("STATUS");
        ENDPOINT_URI_STATUS_OFFLINE = new SvcMonitorText("ENDPOINT_URI_STATUS_OFFLINE");
        ENDPOINT_URI_STATUS_ONLINE = new SvcMonitorText("ENDPOINT_URI_STATUS_ONLINE");
        ENDPOINT_URI_STATUS_PARTIAL = new SvcMonitorText("ENDPOINT_URI_STATUS_PARTIAL");
        MSG_ENDPOINT_URI_MARK_ONLINE_SUCCESS = new SvcMonitorText("MSG_ENDPOINT_URI_MARK_ONLINE_SUCCESS");
        MSG_ENDPOINT_URI_MARK_ONLINE_FAILURE = new SvcMonitorText("MSG_ENDPOINT_URI_MARK_ONLINE_FAILURE");
        TOOLTIP_MARK_ENDPOINT_URI_ONLINE = new SvcMonitorText("TOOLTIP_MARK_ENDPOINT_URI_ONLINE");
        TOOLTIP_NOT_AVAILABLE_FOR_MANAGED_SERVERS = new SvcMonitorText("TOOLTIP_NOT_AVAILABLE_FOR_MANAGED_SERVERS");

        GENERAL_TITLE = new SvcMonitorText("GENERAL_TITLE");
        GENERAL_TITLE_DESC = new SvcMonitorText("GENERAL_TITLE_DESC");
        // As with the tab keys, this ID reproduces the field name character for character.
        THROTTLOING_TITLE = new SvcMonitorText("THROTTLOING_TITLE");
        THROTTLOING_TITLE_DESC = new SvcMonitorText("THROTTLOING_TITLE_DESC");
        
        TAB_ACTION_COMPONTENTS = new SvcMonitorText("TAB_ACTION_COMPONTENTS");
        
        NODE = new SvcMonitorText("NODE");
        COUNT = new SvcMonitorText("COUNT");
        // Table column keys for the component views, created in declaration order.
        AVG_TIME = new SvcMonitorText("AVG_TIME");    
        TOTAL_TIME = new SvcMonitorText("TOTAL_TIME");        
        FLOW_COMPONENT_NOT_ENABLED = new SvcMonitorText("FLOW_COMPONENT_NOT_ENABLED");
        ACTION_COMPONENT_NOT_ENABLED = new SvcMonitorText("ACTION_COMPONENT_NOT_ENABLED");
        RESULT_CACHING_TITLE = new SvcMonitorText("RESULT_CACHING_TITLE");
        RESULT_CACHING_TITLE_DESC = new SvcMonitorText("RESULT_CACHING_TITLE_DESC");
        RESULT_CACHING_HIT_COUNT = new SvcMonitorText("RESULT_CACHING_HIT_COUNT");
        // Last assignment. After the static block ends, every public constant and MESSAGE is set
        // and none can be reassigned.
        RESULT_CACHING_HIT_RATIO = new SvcMonitorText("RESULT_CACHING_HIT_RATIO");
    }
}
