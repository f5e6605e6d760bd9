/*
 * Holds only public static final String constants and no methods, so nothing here runs and no
 * state is kept. Each constant is a fixed page identifier, and most values follow an Area_Page
 * form such as "Dashboard_Settings". The constants are grouped by console area, but the area in a
 * constant's name does not always match the prefix of its value. Java copies compile-time String
 * constants into every class that reads them, so a changed value only reaches those classes once
 * they are recompiled as well.
 */
package com.bea.alsb.console.common.support;

/**
 * This class provides strings representing jsp unique IDs. These ids are used to
 * identify navigation history positions.
 *
 */
public class JspIds {
    /**
     * The three editor identifiers share the "AlertRules_EditAlertRule_" prefix and differ only in
     * their last segment (Conditions, Details, Summary), while the rename page sits directly under
     * "AlertRules_".
     */
    public static final String ALERT_RULE_EDIT_CONDITIONS = "AlertRules_EditAlertRule_Conditions";
    public static final String ALERT_RULE_DETAILS = "AlertRules_EditAlertRule_Details";
    public static final String ALERT_RULE_SUMMARY = "AlertRules_EditAlertRule_Summary";
    public static final String ALERT_RULE_RENAME = "AlertRules_RenameAlertRule";

    /**
     * These two are named for proxy services, but their values carry the "Services_" and
     * "AlertRules_" prefixes. PROXY_SVC_OP_SETTINGS is also a different value from
     * SERVICE_PROXY_OP_SETTINGS further down, which is "ProxyServices_OperationalSettings".
     */
    public static final String PROXY_SVC_OP_SETTINGS = "Services_Operational_Settings";
    public static final String PROXY_SVC_ALERT_RULES = "AlertRules_ViewAlertRules";

    /**
     * Differs from ALERT_RULE_SUMMARY only in having "View" where that one has "Edit", so the
     * read-only and editable summary pages get separate identifiers.
     */
    public static final String ALERT_RULE_VIEW_DETAILS = "AlertRules_ViewAlertRule_Summary";

    /**
     * The alert and server views each come as a detail page, a bar graph and a pie graph, with a
     * distinct value for each form. GLOBAL_SETTINGS is declared in this group but its value uses
     * the "Configuration_" prefix, and DASHBOARD_SERVICE_SUMMARY is declared much further down
     * among the monitoring constants.
     */
    public static final String DASHBOARD_ALERT_DETAIL = "Dashboard_AlertDetail";
    public static final String DASHBOARD_ALERT_BAR_CHART = "Dashboard_AlertsAsBarGraph";
    public static final String DASHBOARD_ALERT_PIE_CHART = "Dashboard_AlertsAsPieGraph";
    public static final String DASHBOARD_SLA_ALERT_SUMMARY = "Dashboard_SlaAlertSummary";
    public static final String DASHBOARD_PIPELINE_ALERT_SUMMARY = "Dashboard_PipelineAlertSummary";
    public static final String DASHBOARD_ALERT_SUMMARY_DETAIL = "Dashboard_AlertSummaryDetail";
    public static final String DASHBOARD_ALERT_PURGE = "Dashboard_PurgeAlerts";
    public static final String DASHBOARD_SETTINGS = "Dashboard_Settings";
    public static final String DASHBOARD_SERVERS = "Dashboard_ServerDetail";
    public static final String DASHBOARD_SERVERS_BAR_CHART = "Dashboard_ServerAsBarGraph";
    public static final String DASHBOARD_SERVERS_PIE_CHART = "Dashboard_ServerAsPieGraph";
    public static final String GLOBAL_SETTINGS = "Configuration_Global_Settings";
    public static final String DASHBOARD_SERVER_SUMMARY = "Dashboard_ServerSummary";

    /**
     * Reporting identifiers: REPORT_NO_PROVIDER and REPORT_NO_PURGE_MSGS have values beginning
     * "Reporting_No", which keeps them apart from the purge and message pages they sit beside.
     */
    public static final String REPORT_NO_PROVIDER = "Reporting_NoReportingProvider";
    public static final String REPORT_PURGE_MSGS = "Reporting_PurgeMessages";
    public static final String REPORT_NO_PURGE_MSGS = "Reporting_NoPurgingApplication";
    public static final String REPORT_MSG_DETAIL = "Reporting_MessageDetail";
    public static final String REPORT_MSG_SUMMARY = "Reporting_MessageSummary";

    /**
     * Users and groups each have four identifiers: add, edit, view one and view all. The view-all
     * value differs from the single view only by a trailing "s", as in "UserMgmt_ViewUser" and
     * "UserMgmt_ViewUsers", so a slip in that letter points at the other page.
     */
    public static final String USER_MGMT_ADD_GROUP = "UserMgmt_AddGroup";
    public static final String USER_MGMT_EDIT_GROUP = "UserMgmt_EditGroup";
    public static final String USER_MGMT_VIEW_GROUP = "UserMgmt_ViewGroup";
    public static final String USER_MGMT_VIEW_GROUPS = "UserMgmt_ViewGroups";
    public static final String USER_MGMT_ADD_USER = "UserMgmt_AddUser";
    public static final String USER_MGMT_EDIT_USER = "UserMgmt_EditUser";
    public static final String USER_MGMT_VIEW_USER = "UserMgmt_ViewUser";
    public static final String USER_MGMT_VIEW_USERS = "UserMgmt_ViewUsers";
    
    /**
     * Change center values put an underscore between every word, for example
     * "ChangeCenter_View_All_Sessions", unlike the camel-case page parts used in most other
     * groups.
     */
    public static final String CHANGE_CENTER_ACTIVATE_SESSION = "ChangeCenter_Activate_Session";
    public static final String CHANGE_CENTER_PURGE_TASKS = "ChangeCenter_Purge_Tasks";
    public static final String CHANGE_CENTER_VIEW_ALL_SESSIONS = "ChangeCenter_View_All_Sessions";
    public static final String CHANGE_CENTER_VIEW_CHANGES = "ChangeCenter_View_Changes";
    public static final String CHANGE_CENTER_VIEW_CONFLICTS = "ChangeCenter_View_Conflicts";
    public static final String CHANGE_CENTER_VIEW_TASK_DETAILS = "ChangeCenter_View_Task_Details";

    public static final String SYSADMIN_FIND_AND_REPLACE = "SysAdmin_Find_And_Replace";

    public static final String SYSADMIN_EXE_CUS_FILE = "SysAdmin_Execute_Customization_File";
    public static final String SYSADMIN_CREATE_CUS_FILE = "SysAdmin_Create_Customization_File";
    public static final String SYSADMIN_VIEW_CUS_FILE = "SysAdmin_View_Customization_File";

    /**
     * Export and import pages use three-part values, "Deployment_Export_..." or
     * "Deployment_Import_...", each with its own passphrase and repository-view page.
     * DEPLOYMENT_VIEW_REFS has only two parts.
     */
    public static final String DEPLOYMENT_VIEW_REFS = "Deployment_ViewRefs";
    public static final String DEPLOYMENT_EXP_PASSPHRASE = "Deployment_Export_EnterExportPassphrase";
    public static final String DEPLOYMENT_UPDATE_EXPORT = "Deployment_Export_UpdateExport";
    public static final String DEPLOYMENT_VIEW_EXP_REPOSITORY = "Deployment_Export_ViewExportRepository";
    public static final String DEPLOYMENT_CREATE_IMP_REPOSITORY = "Deployment_Import_CreateImportRepository";
    public static final String DEPLOYMENT_IMP_PASSPHRASE = "Deployment_Import_EnterImportPassphrase";
    public static final String DEPLOYMENT_FINISH_IMPORT = "Deployment_Import_FinishImport";
    public static final String DEPLOYMENT_VIEW_IMP_REPOSITORY = "Deployment_Import_ViewImportRepository";

    /**
     * JNDI provider pages take the "SysAdmin_" prefix rather than an area of their own, as do the
     * SMTP server and proxy server groups below.
     */
    public static final String JNDI_PROVIDER_CREATE = "SysAdmin_CreateJndiProvider";
    public static final String JNDI_PROVIDER_EDIT = "SysAdmin_EditJndiProvider";
    public static final String JNDI_PROVIDER_VIEW_ALL = "SysAdmin_ViewAllJndiProviders";
    public static final String JNDI_PROVIDER_VIEW = "SysAdmin_ViewJndiProvider";


    /**
     * Only the first five values carry a pipeline-related prefix ("Pipelines_" or "Stages_"). The
     * three builder constants have values starting with "XQuery_" or "XPath_", so the PIPELINE_
     * part of a name does not appear in its value.
     */
    public static final String PIPELINE_BRANCH_NODE = "Pipelines_EditBranchNode";
    public static final String PIPELINE_ERROR_HANDLER = "Pipelines_EditErrorHandler";
    public static final String PIPELINE_MSG_FLOW = "Pipelines_EditPipelineMain";
    public static final String PIPELINE_TREE_VIEW = "Pipelines_PipelinesTree";
    public static final String PIPELINE_STAGE = "Stages_EditStages";
    public static final String PIPELINE_CONDITION_BUILDER = "XQuery_Condition_Builder";
    public static final String PIPELINE_XPATH_BUILDER = "XPath_Expression_Builder";
    public static final String PIPELINE_XQUERY_BUILDER = "XQuery_Expression_Builder";

    /**
     * Project identifiers: the detail page and the reference page are separate from the list of
     * all projects.
     */
    public static final String PROJECTS_VIEW_ALL = "Projects_ViewAllProjects";
    public static final String PROJECTS_PROJECT_DETAIL = "Projects_ProjectDetail";
    public static final String PROJECTS_REFERENCE = "Projects_ProjectReference";

    /**
     * Resource identifiers mostly repeat a create, edit, view and view-all set for each resource
     * kind, for example RESOURCE_WSDL_CREATE through RESOURCE_WSDL_VIEW. Some kinds add a
     * reference page (EDIT_REF or REFS) or dependency pages.
     */
    public static final String RESOURCE_EDIT_PROVIDER = "Resources_EditProvider";
    public static final String RESOURCE_VIEW_ALL_PROVIDER = "Resources_ViewAllProviders";
    public static final String RESOURCE_VIEW_PROVIDER = "Resources_ViewProvider";
    public static final String RESOURCE_FINISH_IMPORT_RESOURCE = "Resources_FinishImportResources";
    public static final String RESOURCE_LOAD_URL_RESOURCE = "Resources_LoadUrlResources";
    public static final String RESOURCE_LOAD_ZIPPED_RESOURCE = "Resources_LoadZippedResources";
    public static final String RESOURCE_VIEW_LOADED_RESOURCES = "Resources_ViewLoadedResources";
    public static final String RESOURCE_REFERENCE = "Resources_ResourceReference";
    public static final String RESOURCE_VIEW_CHANGE_HISTORY = "Resources_View_Change_History";

    public static final String RESOURCE_ALERT_DEST_CREATE = "Resources_CreateAlertDestination";
    public static final String RESOURCE_ALERT_DEST_EDIT = "Resources_EditAlertDestination";
    /**
     * Unlike its neighbours, this value has no "Resources_" prefix; it reads
     * "AlertDestinationTarget_ActionSpecific".
     */
    public static final String RESOURCE_ALERT_DEST_TARGET = "AlertDestinationTarget_ActionSpecific";
    public static final String RESOURCE_ALERT_DEST_VIEW = "Resources_ViewAlertDestination";
    public static final String RESOURCE_ALERT_DEST_VIEW_ALL = "Resources_ViewAllAlertDestinations";
    public static final String RESOURCE_ARCHIVE_CREATE = "Resources_CreateArchive";
    public static final String RESOURCE_ARCHIVE_EDIT = "Resources_EditArchive";
    public static final String RESOURCE_ARCHIVE_VIEW_ALL = "Resources_ViewAllArchives";
    public static final String RESOURCE_ARCHIVE_VIEW = "Resources_ViewArchive";
    public static final String RESOURCE_ARCHIVE_VIEW_DEPENDENCIES = "Resources_ViewArchiveDependencies";
    public static final String RESOURCE_ARCHIVE_EDIT_DEPENDENCIES = "Resources_EditArchiveDependencies";
    public static final String RESOURCE_MFL_CREATE = "Resources_CreateMfl";
    public static final String RESOURCE_MFL_EDIT = "Resources_EditMfl";
    public static final String RESOURCE_MFL_VIEW_ALL = "Resources_ViewAllMfls";
    public static final String RESOURCE_MFL_VIEW = "Resources_ViewMfl";
    public static final String RESOURCE_SCHEMA_CREATE = "Resources_CreateSchema";
    public static final String RESOURCE_SCHEMA_EDIT = "Resources_EditSchema";
    /**
     * The constant name ends in REFS, but its value is the single "Resources_EditSchemaRef".
     */
    public static final String RESOURCE_SCHEMA_REFS = "Resources_EditSchemaRef";
    public static final String RESOURCE_SCHEMA_VIEW_ALL = "Resources_ViewAllSchemas";
    public static final String RESOURCE_SCHEMA_VIEW = "Resources_ViewSchema";
    public static final String RESOURCE_SVC_ACCT_EDIT = "Resources_EditServiceAccount";
    public static final String RESOURCE_SVC_ACCT_CREATE = "Resources_CreateServiceAccount";
    public static final String RESOURCE_SVC_ACCT_VIEW = "Resources_ViewServiceAccount";
    public static final String RESOURCE_SVC_ACCT_VIEW_ALL = "Resources_ViewAllServiceAccounts";
    public static final String RESOURCE_WSDL_CREATE = "Resources_CreateWsdl";
    public static final String RESOURCE_WSDL_EDIT = "Resources_EditWsdl";
    public static final String RESOURCE_WSDL_EDIT_REF = "Resources_EditWsdlRef";
    public static final String RESOURCE_WSDL_VIEW_ALL = "Resources_ViewAllWsdls";
    public static final String RESOURCE_WSDL_VIEW = "Resources_ViewWsdl";
    public static final String RESOURCE_XQ_CREATE = "Resources_CreateXQ";
    public static final String RESOURCE_XQ_EDIT = "Resources_EditXQ";
    public static final String RESOURCE_XQ_VIEW_ALL = "Resources_ViewAllXQs";
    public static final String RESOURCE_XQ_VIEW = "Resources_ViewXQ";
    public static final String RESOURCE_XSLT_EDIT_REF = "Resources_EditXsltRef";
    public static final String RESOURCE_XSLT_CREATE = "Resources_CreateXslt";
    public static final String RESOURCE_XSLT_EDIT = "Resources_EditXslt";
    public static final String RESOURCE_XSLT_VIEW_ALL = "Resources_ViewAllXslts";
    public static final String RESOURCE_XSLT_VIEW = "Resources_ViewXslt";
    public static final String RESOURCE_SECURITY_CREATE = "Resources_CreateSecurityPolicy";
    public static final String RESOURCE_SECURITY_EDIT = "Resources_EditSecurityPolicy";
    public static final String RESOURCE_SECURITY_VIEW_ALL = "Resources_ViewAllSecurityPolicies";
    public static final String RESOURCE_SECURITY_VIEW = "Resources_ViewSecurityPolicy";
    public static final String RESOURCE_JCA_CREATE = "Resources_CreateJca";
    public static final String RESOURCE_JCA_EDIT = "Resources_EditJca";
    public static final String RESOURCE_JCA_EDIT_REF = "Resources_EditJcaRef";
    public static final String RESOURCE_JCA_VIEW_ALL = "Resources_ViewAllJcas";
    public static final String RESOURCE_JCA_VIEW = "Resources_ViewJca";

    /**
     * Custom resources and XML documents follow the same four-page create, edit, view and view-all
     * set as the kinds above.
     */
    public static final String RESOURCE_CUSTOM_RESOURCE_CREATE = "Resources_CreateCustomResource";
    public static final String RESOURCE_CUSTOM_RESOURCE_EDIT = "Resources_EditCustomResource";
    public static final String RESOURCE_CUSTOM_RESOURCE_VIEW_ALL = "Resources_ViewAllCustomResources";
    public static final String RESOURCE_CUSTOM_RESOURCE_VIEW = "Resources_ViewCustomResource";
    public static final String RESOURCE_XML_CREATE = "Resources_CreateXmlDocument";
    public static final String RESOURCE_XML_EDIT = "Resources_EditXmlDocument";
    public static final String RESOURCE_XML_VIEW_ALL = "Resources_ViewAllXmlDocuments";
    public static final String RESOURCE_XML_VIEW = "Resources_ViewXmlDocument";

    /**
     * Smart search has a view page for each listed kind (alert destinations, services, proxy,
     * business and flow services, SLA alerts) plus the general search view.
     */
    public static final String SMART_SEARCH_VIEW_ALERT_DEST = "SmartSearch_ViewAlertDestinations";
    public static final String SMART_SEARCH_VIEW_SVCS = "SmartSearch_ViewServices";
    public static final String SMART_SEARCH_VIEW_PROXY_SVCS = "SmartSearch_ViewProxyServices";
    public static final String SMART_SEARCH_VIEW_BUSINESS_SVCS = "SmartSearch_ViewBusinessServices";
    public static final String SMART_SEARCH_VIEW_FLOW_SVCS = "SmartSearch_ViewFlowServices";
    public static final String SMART_SEARCH_VIEW_SLA_ALERTS = "SmartSearch_ViewSLAAlerts";
    public static final String SMART_SEARCH_VIEW = "SmartSearch_ViewSmartSearch";

    /**
     * The user preferences page uses its own "UserPreferences_" area, while the SMTP server pages
     * that follow fall under "SysAdmin_". SMTP_SERVER_DEFAULT is the only value here built on
     * "Select".
     */
    public static final String USER_PREFERENCES_VIEW = "UserPreferences_ViewUserPreferences";
    public static final String SMTP_SERVER_CREATE = "SysAdmin_CreateSmtpServer";
    public static final String SMTP_SERVER_EDIT = "SysAdmin_EditSmtpServer";
    public static final String SMTP_SERVER_DEFAULT = "SysAdmin_SelectDefaultSmtpServer";
    public static final String SMTP_SERVER_VIEW_ALL = "SysAdmin_ViewAllSmtpServers";
    public static final String SMTP_SERVER_VIEW = "SysAdmin_ViewSmtpServer";

    public static final String PROXY_SERVER_CREATE = "SysAdmin_CreateProxyServer";
    public static final String PROXY_SERVER_EDIT = "SysAdmin_EditProxyServer";
    public static final String PROXY_SERVER_VIEW_ALL = "SysAdmin_ViewAllProxyServers";
    public static final String PROXY_SERVER_VIEW = "SysAdmin_ViewProxyServer";

    /**
     * UDDI configuration has an edit page, a single view and a listing page, all prefixed
     * "UDDIConfiguration_".
     */
    public static final String UDDI_CONFIGURATION_EDIT = "UDDIConfiguration_EditConfiguration";
    public static final String UDDI_CONFIGURATION_LIST = "UDDIConfiguration_ConfigurationsListing";
    public static final String UDDI_CONFIGURATION_VIEW = "UDDIConfiguration_ViewConfiguration";

    /**
     * Import pages are prefixed "UDDIImport_" and cover registry selection, searching, selecting
     * services and location, review, and summary.
     */
    public static final String UDDI_IMPORT_SVC_SUMMARY = "UDDIImport_ImportServicesSummary";
    public static final String UDDI_IMPORT_SVC_REVIEW = "UDDIImport_ReviewImportServices";
    public static final String UDDI_IMPORT_SEARCH_BUSINESS_SVC = "UDDIImport_SearchBusinessServices";
    public static final String UDDI_IMPORT_SELECT_LOCATION = "UDDIImport_SelectImportLocation";
    public static final String UDDI_IMPORT_SELECT_SVCS = "UDDIImport_SelectIndividualServices";
    public static final String UDDI_IMPORT_SELECT_REGISTERY = "UDDIImport_SelectRegistryPage";

    /**
     * The publish flow is shorter than the import flow: registry selection, publishing, then a
     * summary, all under "UDDIPublish_".
     */
    public static final String UDDI_PUBLISH_SELECT_REGISTERY = "UDDIPublish_SelectRegistryPage";
    public static final String UDDI_PUBLISH_SVCS = "UDDIPublish_PublishServices";
    public static final String UDDI_PUBLISH_SVC_SUMMARY = "UDDIPublish_PublishServicesSummary";

    /**
     * The auto-import and auto-publish result and status pages share the "UDDIImport_" and
     * "UDDIPublish_" prefixes of the manual flows above.
     */
    public static final String UDDI_AUTO_IMPORT_RESULT = "UDDIImport_UDDIAutoImportResult";
    public static final String UDDI_AUTO_IMPORT_STATUS = "UDDIImport_UDDIAutoImportStatus";
    public static final String UDDI_AUTO_PUBLISH_RESULT = "UDDIPublish_UDDIAutoPublishResult";
    public static final String UDDI_AUTO_PUBLISH_STATUS = "UDDIPublish_UDDIAutoPublishStatus";

    /**
     * Among the SERVICE_ constants, the BUSINESS ones map to values containing "ExternalService";
     * for example, SERVICE_BUSINESS_CREATE is "Services_CreateExternalService". Only the policy,
     * security and operational-settings values below use a "BusinessServices_" prefix instead.
     */
    public static final String SERVICE_PROXY_CREATE = "Services_CreateProxyService";
    public static final String SERVICE_PROXY_EDIT = "Services_EditProxyService";
    public static final String SERVICE_BUSINESS_CREATE = "Services_CreateExternalService";
    public static final String SERVICE_BUSINESS_EDIT = "Services_EditExternalService";
    public static final String SERVICE_PROXY_SVC_BINDING = "Services_ProxyServiceBinding";
    public static final String SERVICE_BUSINESS_SVC_BINDING = "Services_ExternalServiceBinding";

    public static final String SERVICE_PROXY_POLICY_SUMMARY = "ProxyServices_PoliciesSummary";
    public static final String SERVICE_BUSINESS_POLICY_SUMMARY = "BusinessServices_PoliciesSummary";
    public static final String SERVICE_PROXY_SECURITY_SUMMARY = "ProxyServices_SecuritySummary";
    public static final String SERVICE_BUSINESS_SECURITY_SUMMARY = "BusinessServices_SecuritySummary";

    public static final String SERVICE_PROXY_SVC_SELECTOR = "Services_ProxyServiceSelector";
    public static final String SERVICE_BUSINESS_SVC_SELECTOR = "Services_ExternalServiceSelector";
    public static final String SERVICE_PROXY_SVC_SUMMARY = "Services_ProxyServiceSummary";
    public static final String SERVICE_BUSINESS_SVC_SUMMARY = "Services_ExternalServiceSummary";
    public static final String SERVICE_PROXY_SVC_TRANSPORT = "Services_ProxyServiceTransport";
    public static final String SERVICE_BUSINESS_SVC_TRANSPORT = "Services_ExternalServiceTransport";
    public static final String SERVICE_PROXY_SVC_VIEW = "Services_ViewProxyService";
    public static final String SERVICE_BUSINESS_SVC_VIEW = "Services_ViewExternalService";

    public static final String SERVICE_PROXY_VIEW_ALL = "Services_ViewAllProxyServices";
    public static final String SERVICE_BUSINESS_VIEW_ALL = "Services_ViewAllExternalServices";

    public static final String SERVICE_PROXY_OP_SETTINGS = "ProxyServices_OperationalSettings";
    public static final String SERVICE_BUSINESS_OP_SETTINGS = "BusinessServices_OperationalSettings";

    /**
     * Message content handling follows the same Proxy and External split as the binding and
     * transport pages.
     */
    public static final String SERVICE_PROXY_SVC_MSG_CONTENT_HANDLING = "Services_ProxyServiceMsgContentHandling";
    public static final String SERVICE_BUSINESS_SVC_MSG_CONTENT_HANDLING = "Services_ExternalServiceMsgContentHandling";

    /**
     * Monitoring values write the view as "Monitoring_View_..._Metrics", with one page each for
     * services, flow components, operations, endpoints and actions.
     */
    public static final String MONITORING_SERVICE_METRICS = "Monitoring_View_Service_Metrics";
    public static final String MONITORING_FLOW_COMPONENTS_METRICS = "Monitoring_View_Flow_Components_Metrics";
    public static final String MONITORING_OPERATIONS_METRICS = "Monitoring_View_Operations_Metrics";
    public static final String MONITORING_ENDPOINT_METRICS = "Monitoring_View_Endpoints_Metrics";
    public static final String MONITORING_ACTION_METRICS = "Monitoring_View_Action_Metrics";

    /**
     * Declared apart from the other dashboard constants, but its value still uses the "Dashboard_"
     * prefix.
     */
    public static final String DASHBOARD_SERVICE_SUMMARY = "Dashboard_ServiceSummary";

    /**
     * Each test kind has a Request and a Result page, named "Test_<Kind>Request" and
     * "Test_<Kind>Result". TEST_ERROR is the only test value with no such pair.
     */
    public static final String TEST_XSLT_RESULT = "Test_XsltResult";
    public static final String TEST_XSLT_REQUEST = "Test_XsltRequest";
    public static final String TEST_XQUERY_REQUEST = "Test_XQueryRequest";
    public static final String TEST_XQUERY_RESULT = "Test_XQueryResult";
    public static final String TEST_SERVICE_REQUEST = "Test_ServiceRequest";
    public static final String TEST_SERVICE_RESULT = "Test_ServiceResult";
    public static final String TEST_MFL_REQUEST = "Test_MflRequest";
    public static final String TEST_MFL_RESULT = "Test_MflResult";

    /**
     * One request and result pair here serves both XQuery and XPath expressions, which is why both
     * words appear in the values.
     */
    public static final String TEST_BUILDER_REQUEST = "Test_XQueryXPathExpressionRequest";
    public static final String TEST_BUILDER_RESULT = "Test_XQueryXPathExpressionResult";

    public static final String TEST_ERROR = "Test_Error";

}
