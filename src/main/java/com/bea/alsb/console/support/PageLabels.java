/*
 * Defines string constants that identify console pages, with no behaviour. The values fall loosely
 * into groups by prefix: ResourceConf_ for resource pages, SysAdmin_ for system administration,
 * ChangeManagement_ and Monitoring_Service_ for those areas, and names ending in PopupDialog for
 * dialogs. Each constant is a public static final String, so its value is inlined into the classes
 * that use it, and changing a value means recompiling them. Every value here is distinct.
 */
package com.bea.alsb.console.support;

/**
 * A <code>PageLabels</code> object containes constants represing
 * each valid ALSB Console Page.
 */
public class PageLabels {
    /**
     * Resource browser labels follow the pattern ResourceConf_<Type>_<Type>Browser; for example,
     * RESOURCE_WSDL_BROWSER_PAGELABEL is ResourceConf_Wsdl_WsdlBrowser.
     */
    public static final String RESOURCE_SCHEMA_BROWSER_PAGELABEL = "ResourceConf_Schema_SchemaBrowser";	
    public static final String RESOURCE_XSLT_BROWSER_PAGELABEL = "ResourceConf_Xslt_XsltBrowser"; 
    public static final String RESOURCE_XQUERY_BROWSER_PAGELABEL = "ResourceConf_Xquery_XqueryBrowser"; 
    public static final String RESOURCE_WSDL_BROWSER_PAGELABEL = "ResourceConf_Wsdl_WsdlBrowser"; 
    public static final String RESOURCE_MFL_BROWSER_PAGELABEL = "ResourceConf_Mfl_MflBrowser"; 
    /**
     * These browser labels carry no ResourceConf_ prefix, so a search by prefix will not find
     * them.
     */
    public static final String PROVIDER_BROWSER_PAGELABEL = "ProviderBrowser";
    public static final String KEYPAIR_ALIAS_BROWSER_PAGELABEL = "KeypairAliasBrowser";
    public static final String SERVICE_BROWSER_PAGELABEL = "ResourceConf_ServiceBrowser";
    public static final String TASK_BROWSER_PAGELABEL = "TaskBrowser";
    public static final String TASK_FAILURE_BROWSER_PAGELABEL = "FailureDetailsBrowser";
    public static final String DEPLOYMENT_ERROR_BROWSER_PAGELABEL = "DeploymentErrorBrowser";
    public static final String MAP_REFERENCES_PAGELABEL = "MapReferences";
    public static final String POLICY_BROWSER_PAGELABEL = "PolicyBrowser"; 
    public static final String OWSM_POLICY_BROWSER_PAGELABEL = "OwsmPolicyBrowser";
    public static final String SVC_ACCOUNTS_BROWSER_PAGELABEL = "ServiceAccountsBrowser";
    public static final String PROXY_SERVERS_BROWSER_PAGELABEL = "ProxyServersBrowser";
    public static final String ACTIVATE_SESSION_PAGELABEL = "Activate_Session";
    public static final String VIEW_CERTIFICATE_PAGELABEL = "ViewCertificatePopup";
    public static final String ALERT_DESTINATIONS_BROWSER_PAGELABEL = "AlertDestinationsBrowser";

     /**
      * The archive and custom resource browsers use the same ResourceConf_<Type>_ pattern as the
      * browsers at the top.
      */
     public static final String RESOURCE_ARCHVIE_BROWSER_PAGELABEL="ResourceConf_Archive_ArchiveBrowser";
     public static final String RESOURCE_CUSTOM_BROWSER_PAGELABEL = "ResourceConf_Custom_CustomResourceBrowser";

    /**
     * Service view labels use the ServConf_ prefix rather than ResourceConf_.
     */
    public static final String SERVICE_VIEW_PROXY = "ServConf_Proxy_ViewProxy";

     public static final String SERVICE_VIEW_BUS_SVCS= "ServConf_Service_ViewBusinessService";
    public static final String RESOURCE_JCA_BROWSER_PAGELABEL = "ResourceConf_Jca_JcaBrowser";
    public static final String RESOURCE_XML_BROWSER_PAGELABEL = "ResourceConf_Xml_XmlBrowser";
    public static final String CHANGE_MANAGEMENT_PAGELABEL = "ChangeManagement";
    /**
     * Pipeline and expression-editor labels separate words with underscores, unlike the
     * policy-editor labels just after them, whose values are run together.
     */
    public static final String PIPELINE_TREE_PAGELABEL = "Pipeline_Tree";
    public static final String PIPELINE_DETAILS_PAGELABEL = "Pipeline_Details";
    public static final String STAGE_DETAILS_PAGELABEL = "Stage_Details";
    public static final String EDIT_XQUERY_COND_PAGELABEL = "Edit_XQuery_Condition";
    public static final String EDIT_XQUERY_EXPR_PAGELABEL = "Edit_XQuery_Expression";
    public static final String EDIT_XPATH_EXPR_PAGELABEL = "Edit_XPath_Expression";
    public static final String EDIT_PROXY_SERVICE_LEVEL_POLICY = "EditProxyServiceLevelPolicy";
    public static final String EDIT_PROXY_TRANSPORT_POLICY = "EditProxyTransportPolicy";

    /**
     * These constant names differ from their values, so search by the value; for example,
     * SVCMON_DETAIL is Monitoring_Service_Statistics.
     */
    public static final String SVCMON_DETAIL = "Monitoring_Service_Statistics";
    public static final String SVCMON_SUMMARY = "Monitoring_Service_Summary";
    public static final String SEC_CONF_ACC_CONTROL = "SysAdmin_AccessControls_ViewAccessControls";
    public static final String VIEW_EXPORT_PAGELABEL= "SysAdmin_Exports_ViewExports";
    /**
     * Values ending in PopupDialog, here and at RENAME_ALERT_RULE_PAGELABEL, name dialog pages.
     */
    public static final String RESOURCE_RENAME_PAGELABEL = "ResourceRenamePopupDialog";
    public static final String RESOURCE_MOVE_PAGELABEL = "ResourceMovePopupDialog";
    public static final String REF_CLONE_PAGELABEL = "RefClonePopupDialog";

    public static final String RESOOURCE_GENERATE_PAGELABEL = "ResourceGeneratePopupDialog";
    /**
     * This value carries a WLI_ prefix that no other label here uses.
     */
    public static final String DASHBOARD_PAGELABEL = "WLI_DashboardPage";
    public static final String XQUERY_NAMESPACE_CONFIRMATION_PAGELABEL = "XQuery_Namespace_Confirmation";
    public static final String JNDI_PROVIDERS_PAGELABEL = "SysAdmin_JndiProviders";
    public static final String SMTP_SERVERS_PAGELABEL = "SysAdmin_SmtpServers";
    public static final String PROXY_SERVERS_PAGELABEL = "SysAdmin_ProxyServers";
    /**
     * This label and SVC_ACCOUNTS_BROWSER_PAGELABEL both concern service accounts but have
     * different values, as do the proxy server, archive and alert destination pairs.
     */
    public static final String SERVICE_ACCOUNTS_PAGELABEL = "ResourceConf_ServAcct_ViewServAcct";
    public static final String ARCHIVE_PAGE_LABEL = "ResourceConf_Archive_ViewArchive";
    public static final String ALERT_DESTINATIONS_PAGE_LABEL = "ResourceConf_AlertDestinations";

    public static final String FIND_AND_REPLACE_PAGELABEL = "SysAdmin_FindAndReplace";

    // Customizations
    public static final String SELECT_CUSTOMIZATION_FILE_PAGELABEL = "SysAdmin_SelectCustomizationFile";   
    public static final String VIEW_CUSTOMIZATION_FILE_PAGELABEL = "SysAdmin_ViewCustomizationFile";         
    public static final String CREATE_CUSTOMIZATION_FILE_PAGELABEL = "SysAdmin_CreateCustomizationFile";

    // Advanced Search
    public static final String SMART_SEARCH_PAGE_LABEL = "Smart_Search";

    public static final String RENAME_ALERT_RULE_PAGELABEL = "RenameAlertRulePopupDialog";

     /**
      * The value welcome is also the value of WELCOME_PORTLET in PortletNames, the only string
      * shared between the two classes.
      */
     public static final String WELCOME_PAGELABEL = "welcome";

     /**
      * The change management sub-pages extend the ChangeManagement label with an underscore
      * suffix.
      */
     public static final String PURGE_TASKS_PAGE_LABEL = "ChangeManagement_PurgeTasks";

     public static final String VIEW_CHANGE_HISTORY_PAGE_LABEL = "ChangeManagement_ViewChangeHistory";

     public static final String RESOURCE_CUSTOM_RESOURCE_PAGELABEL = "ResourceConf_CustomResource_View";

     public static final String RESOURCES_MANAGE_RESOURCES_PAGELABEL = "ResourceConf_ManageResources";
}
