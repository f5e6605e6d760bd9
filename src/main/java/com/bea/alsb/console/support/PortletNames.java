/*
 * Defines string constants naming console portlets, with no behaviour. Most values end in Portlet
 * and mirror the constant name in camel case; for example, PIPELINE_TREE_PORTLET is
 * PipelineTreePortlet. Some values do not follow that pattern, so code that builds or compares
 * names should use the constants rather than assume it. As public static final Strings, the values
 * are inlined into callers at compile time. ReferenceParams carries one of these names next to a
 * page label from PageLabels.
 */
package com.bea.alsb.console.support;

public class PortletNames {
    public static final String GLOBAL_PREFERENCE_PORTLET = "GlobalPreferencesPorlet";
    /**
     * These resource portlets have separate browser portlets further down with different values;
     * for example, SCHEMAS_PORTLET and SCHEMA_BROWSER_PORTLET.
     */
    public static final String SCHEMAS_PORTLET = "SchemasPortlet";
    public static final String WSDLS_PORTLET = "WsdlsPortlet";
    public static final String XSLT_PORTLET = "XsltPortlet";
    public static final String JCAS_PORTLET = "JcasPortlet";
    public static final String XMLS_PORTLET = "XmlsPortlet";

    public static final String WSDL_BROWSER_PORTLET = "WsdlBrowserPortlet";
    public static final String SCHEMA_BROWSER_PORTLET = "SchemaBrowserPortlet";
    public static final String XSLT_BROWSER_PORTLET = "XsltBrowserPortlet";
    public static final String XQUERY_BROWSER_PORTLET = "XqueryBrowserPortlet";
    public static final String MFL_BROWSER_PORTLET = "MflBrowserPortlet";
    public static final String SERVICE_BROWSER_PORTLET = "ServiceBrowserPortlet";
    public static final String PROVIDER_BROWSER_PORTLET = "ProviderBrowserPortlet"; 
    public static final String SVC_ACCOUNTS_BROWSER_PORTLET = "ServiceAccountsBrowserPortlet"; 
    public static final String PROXY_SERVERS_BROWSER_PORTLET = "ProxyServersBrowserPortlet"; 
    public static final String TASK_BROWSER_PORTLET = "TaskBrowserPortlet";
	/**
	 * The value here says TaskFailure while the matching page label is FailureDetailsBrowser, so
	 * names do not carry over between the two classes.
	 */
	public static final String TASK_FAILURE_BROWSER_PORTLET = "TaskFailureBrowserPortlet";
	public static final String DEPLOYMENT_ERROR_BROWSER_PORTLET = "DeploymentErrorBrowserPortlet";    
    public static final String MAP_REFERENCES_PORTLET = "MapReferencesPortlet";
    public static final String POLICY_BROWSER_PORTLET = "PolicyBrowserPortlet"; 
    public static final String OWSM_POLICY_BROWSER_PORTLET = "OwsmPolicyBrowserPortlet";
    /**
     * The value ExternalServicesPortlet does not follow the constant's name, so a search for
     * BusinessServices will not find it.
     */
    public static final String BUSINESS_SERVICES_PORTLET = "ExternalServicesPortlet";
    public static final String ALERT_DESTINATIONS_BROWSER_PORTLET = "AlertDestinationsBrowserPortlet";
    public static final String ARCHIVE_BROWSER_PORTLET = "ArchiveBrowserPortlet";
    public static final String CUSTOM_RESOURCE_BROWSER_PORTLET = "CustomResourceBrowserPortlet";
    public static final String JCA_BROWSER_PORTLET = "JcaBrowserPortlet";
    public static final String XML_BROWSER_PORTLET = "XmlBrowserPortlet";
    
    public static final String VIEW_CHANGES_PORTLET = "ViewChangesPortlet";
    public static final String ACTIVATION_SESSION_PORTLET = "SessionActivatePortlet";
    /**
     * The value is plural, ProxyServicesPortlet, although the constant name is singular.
     */
    public static final String PROXY_SERVICE_PORTLET = "ProxyServicesPortlet";
    public static final String VIEW_CHANGE_HISTORY_PORTLET="ViewChangeHistoryPortlet";
    public static final String PIPELINE_DETAILS_PORTLET = "PipelineDetailsPortlet";
    public static final String PIPELINE_TREE_PORTLET = "PipelineTreePortlet";
    public static final String STAGE_DETAILS_PORTLET = "StageDetailsPortlet";
    public static final String EDIT_XQUERY_COND_PORTLET = "EditXQueryConditionPortlet";
    public static final String EDIT_XQUERY_EXPR_PORTLET = "EditXQueryExpressionPortlet";
    public static final String EDIT_XPATH_EXPR_PORTLET = "EditXPathExpressionPortlet";
    public static final String EDIT_SERVICE_LEVEL_POLICY_PORTLET = "EditProxyServiceLevelPolicyPortlet";
    public static final String EDIT_TRANSPORT_POLICY_PORTLET = "EditProxyTransportPolicyPortlet";

    public static final String SERVICE_STATS_PORTLET = "ServiceStatisticsPortlet";    
    public static final String SERVICE_STATS_SUMMARY_PORTLET = "ServiceStatisticsSummaryPortlet";    
    /**
     * The value is ExportConfiguration, with no Portlet suffix.
     */
    public static final String EXPORT_PORTLET = "ExportConfiguration";
    public static final String RESOURCE_RENAME_PORTLET = "ResourceRenamePortlet";
    public static final String RESOURCE_MOVE_PORTLET = "ResourceMovePortlet";
    public static final String REF_CLONE_PORTLET = "RefClonePortlet";       
    public static final String RESOURCE_GENERATE_PORTLET = "ResourceGeneratePortlet";
    public static final String XQUERY_NAMESPACE_CONFIRMATION_PORTLET = "NamespaceConfirmationPortlet";
    public static final String UDDI_CONFIGURATION_PORTLET = "UDDIConfigurationPortlet";
    public static final String UDDI_IMPORT_PORTLET = "UDDIImportPortlet";
    public static final String UDDI_PUBLISH_PORTLET = "UDDIPublishPortlet";

    public static final String KEYPAIR_ALIAS_BROWSER_PORTLET = "KeypairAliasBrowserPortlet";
    /**
     * SERVICE_PROVIDERS_PORTLET and PROVIDER_BROWSER_PORTLET are separate names with separate
     * values.
     */
    public static final String SERVICE_PROVIDERS_PORTLET = "ServiceProvidersPortlet";    
    public static final String VIEW_CERTIFICATE_PORTLET = "ViewCertificatePortlet";    
    public static final String JNDI_PROVIDERS_PORTLET = "JndiProvidersPortlet";
    public static final String SMTP_SERVERS_PORTLET = "SmtpServersPortlet";
    /**
     * The proxy server, service account, archive and alert destination portlets each exist in a
     * browser form and a non-browser form; the service account value is shortened to
     * SvcAccountsPortlet.
     */
    public static final String PROXY_SERVERS_PORTLET = "ProxyServersPortlet";
    public static final String SERVICE_ACCOUNTS_PORTLET = "SvcAccountsPortlet";    
    public static final String ARCHIVE_PORTLET = "ArchivePortlet";     
    public static final String ALERT_DESTINATIONS_PORTLET = "AlertDestinationsPortlet";    

    public static final String FIND_AND_REPLACE_PORTLET = "FindAndReplacePortlet";

    /**
     * The value AccessControl has no Portlet suffix and differs from the constant name.
     */
    public static final String VIEW_ATZ_ACCESS_CONTROL_PORTLET = "AccessControl";
    public static final String VIEW_CUSTOMIZATION_FILE_PORTLET = "ViewCustomizationFilePortlet";
    public static final String SELECT_CUSTOMIZATION_FILE_PORTLET = "SelectCustomizationFilePortlet";
    public static final String CREATE_CUSTOMIZATION_FILE_PORTLET = "CreateCustomizationFilePortlet";

    public static final String SMART_SEARCH_PORTLET = "SmartSearchPortlet";

    public static final String RENAME_ALERT_RULE_PORTLET = "RenameAlertRulePortlet";
    /**
     * welcome is the same string as WELCOME_PAGELABEL in PageLabels.
     */
    public static final String WELCOME_PORTLET = "welcome";

    /**
     * By name these match the ChangeManagement_PurgeTasks, ResourceConf_CustomResource_View and
     * ResourceConf_ManageResources page labels.
     */
    public static final String PURGE_TASKS_PORTLET="PurgeTasksPortlet";
    public static final String CUSTOM_RESOURCE_PORTLET="CustomResourcePortlet";
    public static final String RESOURCE_MANAGE_RESOURCES_PORTLET="ManageResourcesPortlet";
}
