/*
 * Holds string identifiers for the console's tables as public constants, so that every piece of
 * code naming a table shares one spelling. There is no behavior here. Each constant is a
 * compile-time String, so classes compiled against it embed the value itself, and changing a value
 * means recompiling them. Renaming a constant changes only the Java reference, not the id that is
 * used.
 */
package com.bea.alsb.console.common.support;

/**
 * Utility class for managing Table ids.
 *
 */
public class TableIds {
    /**
     * Alert summary tables, split into SLA and pipeline variants; the detail pair below follows
     * the same split.
     */
    public static final String TABLE_ID_ALERT_SUMMARY_SLA = "alert_summary_sla";
    public static final String TABLE_ID_ALERT_SUMMARY_PIPELINE = "alert_summary_Pipeline";

    public static final String TABLE_ID_ALERT_SUMMARY_DETAIL_SLA = "alert_summary_detail_sla";
    public static final String TABLE_ID_ALERT_SUMMARY_DETAIL_PIPELINE = "alert_summary_detail_pipeline";

    /**
     * Service monitoring tables come in pairs with CurrAI and LastReset suffixes, one pair each
     * for the summary, flow, operation and endpoint tables.
     */
    public static final String TABLE_ID_SERVICE_SUMMARY_CURR_AI = "serviceMonSummary_CurrAI";
    public static final String TABLE_ID_SERVICE_SUMMARY_LAST_RESET = "serviceMonSummary_LastReset";
    public static final String TABLE_ID_SERVICE_FLOW_CURR_AI = "serviceMonFlow_CurrAI";
    public static final String TABLE_ID_SERVICE_FLOW_LAST_RESET = "serviceMonFlow_LastReset";
    public static final String TABLE_ID_SERVICE_OPER_CURR_AI = "serviceMonOper_CurrAI";
    public static final String TABLE_ID_SERVICE_OPER_LAST_RESET = "serviceMonOper_LastReset";
    public static final String TABLE_ID_SERVICE_ENDPOINT_CURR_AI = "serviceMonEndpoint_CurrAI";
    public static final String TABLE_ID_SERVICE_ENDPOINT_LAST_RESET = "serviceMonEndpoint_LastReset";

    /**
     * A single action metrics table for service monitoring, with no CurrAI or LastReset pair.
     */
    public static final String TABLE_ID_SERVICE_ACTION_METRICS = "serviceMonAction_metrics";

    public static final String TABLE_ID_SERVER_DETAIL = "server_detail";

    public static final String TABLE_ID_ALERT_DESTINATIONS = "alertDestinations";

    /**
     * The SLA Alerts table in the search results page.
     */
    public static final String TABLE_ID_SMART_SEARCH_SLA_ALERTS = "slaAlerts";

    /**
     * The All Services table in the search results page.
     */
    public static final String TABLE_ID_SMART_SEARCH_ALL_SERVICES = "all_services";
    /**
     * Smart search result tables for proxy and business services, alongside the all services table
     * above.
     */
    public static final String TABLE_ID_SMART_SEARCH_PROXY_SERVICES = "proxy_services";
    public static final String TABLE_ID_SMART_SEARCH_BUSINESS_SERVICES = "business_services";

    /**
     * The Flow Services table in the results page.
     */
    public static final String TABLE_ID_SMART_SEARCH_FLOW_SERVICES = "smart_search_flow_services";

    /**
     * The Message Reports table id
     */
    public static final String TABLE_ID_MESSAGE_REPORTS = "messageReports";
    
    /**
     * User management tables for groups and for users.
     */
    public static final String TABLE_ID_USER_MGT_GROUPS = "usermgmt_groups";
    public static final String TABLE_ID_USER_MGT_USERS = "usermgmt_users";

    /**
     * Tables listing projects, folders and resources; providers and loaded resources below have
     * their own separate ids.
     */
    public static final String TABLE_ID_PROJECTS = "projects";
    public static final String TABLE_ID_FOLDERS = "folders";
    public static final String TABLE_ID_RESOURCES = "resources";

    public static final String TABLE_ID_PROVIDERS = "providers";

    public static final String TABLE_ID_LOADED_RESOURCES = "loaded_resources";

    public static final String TABLE_ID_RES_ALERT_DESTINATIONS = "ResAlertDestinations";

    /**
     * One id per resource type table, such as archives, schemas, WSDLs and XSLTs. The value string
     * is what identifies a table, so a constant's name and its value need not match in spelling.
     */
    public static final String TABLE_ID_ARCHIVES = "archives";
    public static final String TABLE_ID_MFLS = "mfls";
    public static final String TABLE_ID_SCHEMAS = "schemas";
    public static final String TABLE_ID_SVC_ACCOUNTS = "svc_accounts";
    public static final String TABLE_ID_WSDLS = "wsdls";
    public static final String TABLE_ID_XQTRANSFORMS = "xqtranforms";
    public static final String TABLE_ID_XSLTS = "xslts";
    public static final String TABLE_ID_WS_POLICIES = "wspolicies";

    public static final String TABLE_ID_PROXY_SVCS = "proxies";

    public static final String TABLE_ID_BUSINESS_SVCS = "bus_svcs";

    public static final String TABLE_ID_JCAS = "jca_bindings";
    /**
     * Each browser id differs from its plain counterpart's, so the browser and plain tables are
     * told apart by id.
     */
    public static final String TABLE_ID_JCAS_BROWSER = "jca_bindings_browser";
    public static final String TABLE_ID_XMLS = "xmls";
    public static final String TABLE_ID_XMLS_BROWSER = "xmls_browser";

    /**
     * Credential mapping and remote user tables.
     */
    public static final String TABLE_ID_CRED_MAPPER = "credMappingTable";
    public static final String TABLE_ID_REMOTE_USER = "remoteUserTable";

    public static final String TABLE_ID_TRACE_SVCS = "trace_services";

    /**
     * UDDI tables for business service search, import review, and auto import and auto publish
     * status.
     */
    public static final String TABLE_ID_UDDI_BUS_SVCS = "uddi_srch_bus_svcs";
    public static final String TABLE_ID_UDDI_REVIEW_BUS_SVCS = "review_import_services";
    public static final String TABLE_ID_UDDI_AUTO_IMPORT_STATUS = "uddi_auti_import_status";
    public static final String TABLE_ID_UDDI_AUTO_PUBLISH_STATUS = "uddi_auti_publish_status";

    public static final String TABLE_ID_SERVICE_POLICIES = "service_policies";

    public static final String TABLE_ID_CUSTOM_RESOURCES = "custom_resources";
    public static final String TABLE_ID_CUSTOM_RESOURCES_BROWSER = "customresources_browser";

    /**
     * Environment values table.
     */
    public static final String TABLE_ID_ENV_VALUES = "env_values";

}
