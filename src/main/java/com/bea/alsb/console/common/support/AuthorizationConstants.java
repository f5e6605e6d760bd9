package com.bea.alsb.console.common.support;

import com.bea.wli.sb.security.ConsoleResourceAction;
import com.bea.wli.sb.security.ConsoleResourceModule;

/**
 * Holder for the console's authorization tree. Each ConsoleResourceModule is a node, created with
 * an optional parent module, and each ConsoleResourceAction is attached to exactly one module. All
 * members are static final and are created once, in declaration order, when the class is
 * initialized. A module used as a parent must be declared above its children, because a static
 * initializer cannot name a static field declared later in the same class. The Java constant name
 * and the string passed to the constructor are independent: renaming one leaves the other
 * unchanged.
 */
public final class AuthorizationConstants
{
   // Constants holder only; instantiation is not allowed
   private AuthorizationConstants() throws Exception {
      // The private constructor keeps other classes from calling new. Throwing here also makes a
      // reflective call after setAccessible fail, so no instance is ever created. The checked
      // Exception in the signature has no effect on the static members, which are always reached
      // through the class name.
      throw new Exception();
   }
   
   
   /**
     * Global module -- resource module with no parent. This module is used as parent by
     * actions that make sense at a global level (e.g. ViewConsole)
     */
    public static final ConsoleResourceModule GLOBAL =  new ConsoleResourceModule("Global");
       
    /** 
    *****************************
    *  Console Actions
    *****************************
    */
    /** The ViewConsole action provides the capability to view the console.
     * Note: see Global module comments.
     */
    public static final ConsoleResourceAction VIEW_CONSOLE =  new ConsoleResourceAction("ViewConsole", GLOBAL);
    
    
    /**
     * Welcome module -- resource module with a single action.
     */
    public static final ConsoleResourceModule WELCOME =  new ConsoleResourceModule("Welcome");
    
    /**
     * The JumpToWlsConsole action provides the capability to view the WLS console
     */
    public static final ConsoleResourceAction JUMP_TO_WLS_CONSOLE =  new ConsoleResourceAction("JumpToWlsConsole", WELCOME);
      
    
    /**
     * Change Center module -- parent of the session management module.
     */
    public static final ConsoleResourceModule CHANGE_CENTER =  new ConsoleResourceModule("ChangeCenter");
    
    /**
    *****************************
    *  Session Actions
    *****************************
    */
    public static final ConsoleResourceModule SESSION_MGMT =  new ConsoleResourceModule("SessionManagement", CHANGE_CENTER );

    /**
     * The BeginSession action provides the capability to create a new session
     */
    public static final ConsoleResourceAction BEGIN_SESSION =  new ConsoleResourceAction("BeginSession", SESSION_MGMT );
  
    /**
     * The ViewSession action provides the capability to view sessions
     */
    public static final ConsoleResourceAction VIEW_SESSION =  new ConsoleResourceAction("ViewSession", SESSION_MGMT );
    
    /**
     * The AdminSessions action provides the capability to undo other users' sessions
     */
    public static final ConsoleResourceAction ADMIN_SESSIONS =  new ConsoleResourceAction("AdminSessions", SESSION_MGMT );
    
    /**
     * The UndoSessionTask action provides the capability to undo individual changes performed within a session
     */
    public static final ConsoleResourceAction UNDO_SESSION_TASK =  new ConsoleResourceAction("UndoSessionTask", SESSION_MGMT );
    
    /**
     * The CommitSession action provides the capability to verify and activate sessions
     */
    public static final ConsoleResourceAction COMMIT_SESSION =  new ConsoleResourceAction("CommitSession", SESSION_MGMT );
    
    

    /** 
    *****************************
    *  Monitoring Actions
    *****************************
    */ 
    public static final ConsoleResourceModule MONITORING =  new ConsoleResourceModule("Monitoring");
    /**
     * Monitoring is a root module with Dashboard under it. Alert, server and service monitoring
     * each sit one level below Dashboard, so they are three levels from the root. Dashboard must
     * stay declared above these three modules.
     */
    public static final ConsoleResourceModule DASHBOARD =  new ConsoleResourceModule("Dashboard", MONITORING );
    /**
     * Alert actions attach here rather than to Dashboard directly. This includes the dashboard
     * settings action, even though its name refers to the dashboard.
     */
    public static final ConsoleResourceModule MONITOR_ALERT =  new ConsoleResourceModule("MonitorAlert", DASHBOARD );
    /**
     * ViewServer, ViewDomainLog and ActionNOop attach to this module.
     */
    public static final ConsoleResourceModule MONITOR_SERVER =  new ConsoleResourceModule("MonitorServer", DASHBOARD );
    /**
     * ViewStatistics and PushEndpointOnline attach to this module.
     */
    public static final ConsoleResourceModule MONITOR_SERVICE =  new ConsoleResourceModule("MonitorService", DASHBOARD );

    /**
     * The ViewAlerts action provides the capability to see alerts in monitoring dashboard
     */
    public static final ConsoleResourceAction VIEW_ALERTS=  new ConsoleResourceAction("ViewAlerts", MONITOR_ALERT );
    
    /**
     * The ViewAlert action provides the capability to view the details of an individual alert
     */
    public static final ConsoleResourceAction VIEW_ALERT=  new ConsoleResourceAction("ViewAlert", MONITOR_ALERT );
    
    /**
    * The EditAlert action provides the capability to acknowledge an individual alert
    */
   public static final ConsoleResourceAction EDIT_ALERT=  new ConsoleResourceAction("UpdateAlert", MONITOR_ALERT );

   /**
    * The DeleteAlert action provides the capability to delete an individual alert
    */
   public static final ConsoleResourceAction DELETE_ALERT=  new ConsoleResourceAction("DeleteAlert", MONITOR_ALERT );


    /**
    * The SetDashboardSettings action provides the capability to change the alerting customization settings in Dashboard
    */
    public static final ConsoleResourceAction SET_DASHBOARD_SETTINGS =  new ConsoleResourceAction("SetDashbaordSettings", MONITOR_ALERT );
    
    
    /**
    * The ViewServer action provides the capability to view the servers
    */
    public static final ConsoleResourceAction VIEW_SERVER =  new ConsoleResourceAction("ViewServer", MONITOR_SERVER );
    
    /**
    * The ViewDomainLog action provides the capability to view the domain log of any given server
    */
    public static final ConsoleResourceAction VIEW_DOMAIN_LOG =  new ConsoleResourceAction("ViewDomainLog", MONITOR_SERVER );

    /**
     * The ActionNOop action is a no-op action of the server monitoring module
     */
    public static final ConsoleResourceAction ACTION_NO_OP =  new ConsoleResourceAction("ActionNOop", MONITOR_SERVER );
  
    
    /**
     * The ViewStatistics action provides the capability to view runtime statistics of services and endpoints
     */
    public static final ConsoleResourceAction VIEW_STATISTICS =  new ConsoleResourceAction("ViewStatistics", MONITOR_SERVICE );
    
    
    /**
     * The PushEndpointOnline action provides the capability to mark an endpoint online
     */
    public static final ConsoleResourceAction PUSH_ENDPOINT_ONLINE =  new ConsoleResourceAction("PushEndpointOnline", MONITOR_SERVICE );
    
    
    /** 
    *****************************
    *  WLS Security Actions
    *****************************
    */ 
    public static final ConsoleResourceModule SECURITY =  new ConsoleResourceModule("SecurityConfiguration");
    /**
     * Users, Groups, Roles and AccessPolicies are siblings directly under the
     * SecurityConfiguration root. Each must follow SECURITY.
     */
    public static final ConsoleResourceModule USERS =  new ConsoleResourceModule("Users", SECURITY );
    /**
     * Create, view, edit and delete group actions attach here.
     */
    public static final ConsoleResourceModule GROUPS =  new ConsoleResourceModule("Groups", SECURITY );
    /**
     * Only CreateRole attaches to this module.
     */
    public static final ConsoleResourceModule ROLES =  new ConsoleResourceModule("Roles", SECURITY );
    /**
     * The constant name and the module string differ: this module carries the string
     * "AccessPolicies". Only CreateAccessPolicy and ViewAccessPolicy attach to it.
     */
    public static final ConsoleResourceModule PROXY_ACCESS_POLICIES =  new ConsoleResourceModule("AccessPolicies", SECURITY );
     
    /**
     * The CreateUser action provides the capability to create a new user
     */
    public static final ConsoleResourceAction CREATE_USER =  new ConsoleResourceAction("CreateUser", USERS );

    /**
     * The ViewUser action provides the capability to view an existing user
     */
    public static final ConsoleResourceAction VIEW_USER =  new ConsoleResourceAction("ViewUser", USERS );
    
    /**
     * The EditUser action provides the capability to edit an existing user
     */
    public static final ConsoleResourceAction EDIT_USER =  new ConsoleResourceAction("EditUser", USERS );

    /**
     * The DeleteUser action provides the capability to remove a user
     */
    public static final ConsoleResourceAction REMOVE_USER =  new ConsoleResourceAction("DeleteUser", USERS );
    
    /**
     * The CreateGroup action provides the capability to create a new group
     */
    public static final ConsoleResourceAction CREATE_GROUP =  new ConsoleResourceAction("CreateGroup", GROUPS );

    /**
     * The ViewGroup action provides the capability to view a group
     */
    public static final ConsoleResourceAction VIEW_GROUP =  new ConsoleResourceAction("ViewGroup", GROUPS );
    
    /**
     * The EditGroup action provides the capability to edit an existing group
     */
    public static final ConsoleResourceAction EDIT_GROUP =  new ConsoleResourceAction("EditGroup", GROUPS );
    
    /**
     * The DeleteGroup action provides the capability to delete a group
     */
    public static final ConsoleResourceAction REMOVE_GROUP =  new ConsoleResourceAction("DeleteGroup", GROUPS );
    
    /**
     * The CreateRole action provides the capability to create a new Role
     */
    public static final ConsoleResourceAction CREATE_ROLE =  new ConsoleResourceAction("CreateRole", ROLES );
    
    /**
     * The CreateAccessPolicy action provides the capability to create a new Access Policy
     */
    public static final ConsoleResourceAction CREATE_ACCESS_POLICY =  new ConsoleResourceAction("CreateAccessPolicy", PROXY_ACCESS_POLICIES );
    
    /**
     * The ViewAccessPolicy action provides the capability to view an Access Policy
     */
    public static final ConsoleResourceAction VIEW_ACCESS_POLICY =  new ConsoleResourceAction("ViewAccessPolicy", PROXY_ACCESS_POLICIES );
    
    
    /** 
    *****************************
    *  Reporting Actions
    *****************************
    */ 
    public static final ConsoleResourceModule REPORTING =  new ConsoleResourceModule("Reporting");
    /**
     * Message reports and purging are separate modules under Reporting. Viewing and filtering
     * attach here, while purging attaches to a different node.
     */
    public static final ConsoleResourceModule MESSAGE_REPORTS =  new ConsoleResourceModule("MessageReports", REPORTING );
    /**
     * Only PurgeMessages attaches to this module.
     */
    public static final ConsoleResourceModule PURGE =  new ConsoleResourceModule("Purge", REPORTING );

    /**
     * The ViewMessages action provides the capability to view the Message Report
     */
    public static final ConsoleResourceAction VIEW_MESSAGES =  new ConsoleResourceAction("ViewMessages", MESSAGE_REPORTS );
    
    /**
     * The FilterMessages action provides the capability to filter the messages in the Message Report
     */
    public static final ConsoleResourceAction FILTER_MESSAGES =  new ConsoleResourceAction("FilterMessages", MESSAGE_REPORTS );

    /**
     * The PurgeMessages action provides the capability to purge the messages in Message Report
     */
    public static final ConsoleResourceAction PURGEMESSAGES =  new ConsoleResourceAction("PurgeMessages", PURGE );
    

    /** 
    *****************************
    *  Global Administration Actions
    *****************************
    */ 
    public static final ConsoleResourceModule SYSTEM_ADMIN =  new ConsoleResourceModule("SystemAdministration");
    /**
     * Seven sibling modules hang directly under SystemAdministration, and each needs SYSTEM_ADMIN
     * declared above it. SetGlobalSettings and ResetStatistics attach to this one.
     */
    public static final ConsoleResourceModule GLOBAL_SETTINGS =  new ConsoleResourceModule("GlobalSettings", SYSTEM_ADMIN );
    /**
     * The action strings under this module use underscores, as in "UDDI_Import" and
     * "Add_UDDI_Registry", unlike the camel-case strings used elsewhere in this class.
     */
    public static final ConsoleResourceModule UDDI =  new ConsoleResourceModule("UDDI", SYSTEM_ADMIN );
    /**
     * ImportResources and ExportResources attach to this module.
     */
    public static final ConsoleResourceModule CONFIG_REPOSITORY =  new ConsoleResourceModule("ConfigurationRepository", SYSTEM_ADMIN );
    /**
     * Create, view, edit and delete attach here, plus ResetJndiProvider, which acts on the
     * provider cache.
     */
    public static final ConsoleResourceModule JNDI_PROVIDERS =  new ConsoleResourceModule("JndiProviders", SYSTEM_ADMIN );
    /**
     * Create, view, edit and delete SMTP server actions attach here.
     */
    public static final ConsoleResourceModule SMTP_SERVERS =  new ConsoleResourceModule("SmtpServers", SYSTEM_ADMIN );
    /**
     * The module string is "ProxyServers". Create, view, edit and delete proxy server actions
     * attach here.
     */
    public static final ConsoleResourceModule PROXY_SERVERS =  new ConsoleResourceModule("ProxyServers", SYSTEM_ADMIN );
    /**
     * FindAndReplace and ExecuteCustomizationFile attach to this module.
     */
    public static final ConsoleResourceModule CUSTOMIZATION =  new ConsoleResourceModule("Customization", SYSTEM_ADMIN );
    
    /**
     * The SetGlobalSettings action provides the capability to change the global settings
     */
    public static final ConsoleResourceAction SET_GLOBAL_SETTINGS =  new ConsoleResourceAction("SetGlobalSettings", GLOBAL_SETTINGS );
    
    /**
     * The ResetStatistics action provides the capability to reset the statistics
     */
    public static final ConsoleResourceAction RESET_STATISTICS =  new ConsoleResourceAction("ResetStatistics", GLOBAL_SETTINGS );
    
        
    /**
     * The UddiConfig action provides the capability to configure UDDI settings
     */
    public static final ConsoleResourceAction UDDI_CONFIG =  new ConsoleResourceAction("UDDI_Configuration", UDDI );
    
    /**
     * The UddiImport action provides the capability to import UDDI
     */
    public static final ConsoleResourceAction UDDI_IMPORT =  new ConsoleResourceAction("UDDI_Import", UDDI );
    
    /**
     * The UddiPublish action provides the capability to publish to UDDI
     */
    public static final ConsoleResourceAction UDDI_PUBLISH =  new ConsoleResourceAction("UDDI_Publish", UDDI );
    
    /**
     * The UddiStatus action provides the capability to view the UDDI Status
     */
    public static final ConsoleResourceAction UDDI_STATUS =  new ConsoleResourceAction("UDDI_Status", UDDI );
    
    /**
     * The AddUddiRegistry action provides the capability to add/list UDDI registry info
    */
   public static final ConsoleResourceAction ADD_UDDI_REGISTRY =  new ConsoleResourceAction("Add_UDDI_Registry", UDDI );
   
   /**
    * The EditUddiRegistry action provides the capability to edit/view UDDI registry info
   */
  public static final ConsoleResourceAction EDIT_UDDI_REGISTRY =  new ConsoleResourceAction("Edit_UDDI_Registry", UDDI );
  
  /**
   * The DeleteUddiRegistry action provides the capability to delete UDDI registry info
  */
 public static final ConsoleResourceAction DELETE_UDDI_REGISTRY =  new ConsoleResourceAction("Delete_UDDI_Registry", UDDI );
    
    /**
     * The ImportResources action provides the capability to import resources into the configuration
     */
    public static final ConsoleResourceAction IMPORT_RESOURCES =  new ConsoleResourceAction("ImportResources", CONFIG_REPOSITORY );
    /**
     * The ExportResources action provides the capability to export resources from the configuration
     */
    public static final ConsoleResourceAction EXPORT_RESOURCES =  new ConsoleResourceAction("ExportResources", CONFIG_REPOSITORY );
    
    /**
    * The CreateJndiProvider action provides the capability to create new JNDI provider configuration settings
    */
    public static final ConsoleResourceAction CREATE_JNDI_PROVIDER =  new ConsoleResourceAction("CreateJndiProvider", JNDI_PROVIDERS );
    
    /**
     * The ViewJndiProvider action provides the capability to view JNDI provider configuration settings
     */
     public static final ConsoleResourceAction VIEW_JNDI_PROVIDER =  new ConsoleResourceAction("ViewJndiProvider", JNDI_PROVIDERS );
    
    /**
    * The EditJndiProvider action provides the capability to edit existing JNDI provider configuration settings
    */
  public static final ConsoleResourceAction EDIT_JNDI_PROVIDER =  new ConsoleResourceAction("EditJndiProvider", JNDI_PROVIDERS );
    
    /**
     * The DeleteJndiProvider action provides the capability to delete JNDI provider configuration settings
     */
    public static final ConsoleResourceAction DELETE_JNDI_PROVIDER =  new ConsoleResourceAction("DeleteJndiProvider", JNDI_PROVIDERS );
    
    /**
    * The ResetJndiProvider action provides the capability to reset the JNDI Provider cache
    */
  public static final ConsoleResourceAction RESET_JNDI_PROVIDER =  new ConsoleResourceAction("ResetJndiProvider", JNDI_PROVIDERS );
    
    /**
    * The CreateSmtpServer action provides the capability to create new SMTP Server configurations
    */
    public static final ConsoleResourceAction CREATE_SMTP_SERVER =  new ConsoleResourceAction("CreateSmtpServer", SMTP_SERVERS );
    
    /**
     * The ViewSmtpServer action provides the capability to view SMTP Server configurations
     */
     public static final ConsoleResourceAction VIEW_SMTP_SERVER =  new ConsoleResourceAction("ViewSmtpServer", SMTP_SERVERS );
    
    /**
    * The EditSmtpServer action provides the capability to edit existing SMTP Server configurations
    */
  public static final ConsoleResourceAction EDIT_SMTP_SERVER =  new ConsoleResourceAction("EditSmtpServer", SMTP_SERVERS );
    
    /**
     * The DeleteSmtpServer action provides the capability to delete SMTP Server configurations
     */
    public static final ConsoleResourceAction DELETE_SMTP_SERVER =  new ConsoleResourceAction("DeleteSmtpServer", SMTP_SERVERS );
    
    
    /**
     * The CreateProxyServer action provides the capability to create new Proxy Server configurations
     */
     public static final ConsoleResourceAction CREATE_PROXY_SERVER =  new ConsoleResourceAction("CreateProxyServer", PROXY_SERVERS );
    
     /**
     * The ViewProxyServer action provides the capability to view Proxy Server configurations
     */
     public static final ConsoleResourceAction VIEW_PROXY_SERVER =  new ConsoleResourceAction("ViewProxyServer", PROXY_SERVERS );
    
    /**
    * The EditProxyServer action provides the capability to edit existing Proxy Server configurations
    */
  public static final ConsoleResourceAction EDIT_PROXY_SERVER =  new ConsoleResourceAction("EditProxyServer", PROXY_SERVERS );
    
    /**
     * The DeleteProxyServer action provides the capability to delete Proxy Server configurations
     */
    public static final ConsoleResourceAction DELETE_PROXY_SERVER =  new ConsoleResourceAction("DeleteProxyServer", PROXY_SERVERS );
    
    /**
     * The FindAndReplace action provides the capability to find-and-replace items from all the resources currently being edited
     */
    public static final ConsoleResourceAction FIND_AND_REPLACE =  new ConsoleResourceAction("FindAndReplace", CUSTOMIZATION );
    
    /**
     * The ExecuteCustomizationFile action provides the capability to execute customization (.xml) files against the current domain's configuration
     */
    public static final ConsoleResourceAction EXECUTE_CUSTOMIZATION_FILE =  new ConsoleResourceAction("ExecuteCustomizationFile", CUSTOMIZATION );
    
    
    /**
    *****************************
    *  Project Explorer Actions
    *****************************
    */
    public static final ConsoleResourceModule PROJECT_EXPLORER =  new ConsoleResourceModule("ProjectExplorer" );
    /**
     * Projects, Folders, ZippedResources, ResourcesFromUrl and Resources are all direct children
     * of ProjectExplorer. They are declared at scattered points below, and each must still come
     * after PROJECT_EXPLORER. ProjectFolderUtility attaches to this module, not to Folders, even
     * though it is declared after the folder actions.
     */
    public static final ConsoleResourceModule PROJECTS =  new ConsoleResourceModule("Projects", PROJECT_EXPLORER );
    
    
    /**
     * The CreateProject action provides the capability to create new projects
     */
    public static final ConsoleResourceAction CREATE_PROJECT =  new ConsoleResourceAction("CreateProject", PROJECTS );

    /**
     * The ViewProject action provides the capability to view projects
     */
    public static final ConsoleResourceAction VIEW_PROJECT =  new ConsoleResourceAction("ViewProject", PROJECTS );
        
    /**
     * The DeleteProject action provides the capability to delete a project
     */
    public static final ConsoleResourceAction DELETE_PROJECT =  new ConsoleResourceAction("DeleteProject", PROJECTS );
    
    /**
     * Folders is a sibling of Projects under ProjectExplorer, not a child of Projects.
     */
    public static final ConsoleResourceModule FOLDERS =  new ConsoleResourceModule("Folders", PROJECT_EXPLORER  );
    
    /**
     * The CreateFolder action provides the capability to create new folders
     */
    public static final ConsoleResourceAction CREATE_FOLDER =  new ConsoleResourceAction("CreateFolder", FOLDERS );

    /**
     * The ViewFolder action provides the capability to view folders
     */
    public static final ConsoleResourceAction VIEW_FOLDER =  new ConsoleResourceAction("ViewFolder", FOLDERS );
        
    /**
     * The DeleteFolder action provides the capability to delete a folder
     */
    public static final ConsoleResourceAction DELETE_FOLDER =  new ConsoleResourceAction("DeleteFolder", FOLDERS );
    
    /**
     * The ProjectFolderUtility action provides the capability to use the project folder utility
     */
    public static final ConsoleResourceAction PROJECT_FOLDER_UTILITY =  new ConsoleResourceAction("ProjectFolderUtility", PROJECTS );
    
    /**
     * This module holds only LoadZippedResources.
     */
    public static final ConsoleResourceModule ZIPPED_RESOURCES =  new ConsoleResourceModule("ZippedResources", PROJECT_EXPLORER );
    
    /**
    * The LoadZippedResources action provides the capability to import a zip file into a folder directory
    */
   public static final ConsoleResourceAction LOAD_ZIPPED_RESOURCES =  new ConsoleResourceAction("LoadZippedResources", ZIPPED_RESOURCES );
   
    /**
     * This module holds only LoadResourcesFromUrl.
     */
    public static final ConsoleResourceModule RESOURCES_FROM_URL =  new ConsoleResourceModule("ResourcesFromUrl", PROJECT_EXPLORER  );
   
 /**
  * The LoadResourcesFromUrl action provides the capability to load one or more resources from a url
  */
 public static final ConsoleResourceAction LOAD_RESOURCES_FROM_URL =  new ConsoleResourceAction("LoadResourcesFromUrl", RESOURCES_FROM_URL );

    /**
     * CreateResource, ViewResource, Rename, Move, Clone and AdminEnabledResource all attach here.
     * This module is a child of ProjectExplorer, not of ResourceBrowser, despite its name.
     */
    public static final ConsoleResourceModule RESOURCES =  new ConsoleResourceModule("Resources", PROJECT_EXPLORER  );

    /**
     * The AdminEnabledResource action provides the capability to allow administrators to override security restrictions
     */
    public static final ConsoleResourceAction ADMIN_ENABLED_RESOURCE =  new ConsoleResourceAction("AdminEnabledResource", RESOURCES );

    
    /**
    * The CreateResource action provides the capability to create a resource
    */
    public static final ConsoleResourceAction CREATE_RESOURCE =  new ConsoleResourceAction("CreateResource", RESOURCES );
    
    /**
     * The ViewResource action provides the capability to view a resource
     */
    public static final ConsoleResourceAction VIEW_RESOURCE =  new ConsoleResourceAction("ViewResource", RESOURCES );
    
    /**
    * The RenameResource action provides the capability to rename a resource
    */
    public static final ConsoleResourceAction RENAME_RESOURCE =  new ConsoleResourceAction("RenameResource", RESOURCES );
    
    /**
    * The MoveResource action provides the capability to move a resource
    */
    public static final ConsoleResourceAction MOVE_RESOURCE =  new ConsoleResourceAction("MoveResource", RESOURCES );
    
   
    /**
    * The CloneResource action provides the capability to clone a resource
    */
    public static final ConsoleResourceAction CLONE_RESOURCE =  new ConsoleResourceAction("CloneResource", RESOURCES );

 
    /** 
    *****************************
    *  Resource Browser Actions
    *****************************
    */ 
    public static final ConsoleResourceModule RESOURCE_BROWSER =  new ConsoleResourceModule("ResourceBrowser" );
    /**
     * Services is the only module under ResourceBrowser that has child modules of its own. Service
     * definition, proxy definition, alert rule and service operations sit two levels below
     * ResourceBrowser, so they must be declared after SERVICES.
     */
    public static final ConsoleResourceModule SERVICES =  new ConsoleResourceModule("Services", RESOURCE_BROWSER  );
    /**
     * Create, view, edit and delete service actions attach here.
     */
    public static final ConsoleResourceModule SERVICE_DEFN =  new ConsoleResourceModule("ServiceDefinition", SERVICES  );
    /**
     * Only view and edit actions attach to proxy definitions.
     */
    public static final ConsoleResourceModule PROXY_DEFN =  new ConsoleResourceModule("ProxyDefinition", SERVICES  );
    /**
     * Alert rule actions attach here. This node is separate from MonitorAlert under Monitoring,
     * which covers individual alerts.
     */
    public static final ConsoleResourceModule ALERT_RULE =  new ConsoleResourceModule("AlertRule", SERVICES  );
    /**
     * Only view and edit actions attach to service operations.
     */
    public static final ConsoleResourceModule SERVICE_OPS =  new ConsoleResourceModule("ServiceOperations", SERVICES  );
   

    // Service Definition actions
    /**
     * The CreateService action provides the capability to create new services
     */
    public static final ConsoleResourceAction CREATE_SERVICE =  new ConsoleResourceAction("CreateService", SERVICE_DEFN );

    /**
     * The ViewService action provides the capability to view a particular service
     */
    public static final ConsoleResourceAction VIEW_SERVICE =  new ConsoleResourceAction("ViewService", SERVICE_DEFN );
    
    /**
     * The EditService action provides the capability to edit a particular service
     */
    public static final ConsoleResourceAction EDIT_SERVICE =  new ConsoleResourceAction("EditService", SERVICE_DEFN );

    /**
     * The DeleteService action provides the capability to delete a particular service
     */
    public static final ConsoleResourceAction DELETE_SERVICE =  new ConsoleResourceAction("DeleteService", SERVICE_DEFN );

    // Proxy Definition actions
    /**
    * The ViewProxy action provides the capability to view a particular proxy
    */
    public static final ConsoleResourceAction VIEW_PROXY =  new ConsoleResourceAction("ViewProxy", PROXY_DEFN );
    
    /**
     * The EditProxy action provides the capability to edit a particular proxy
     */
    public static final ConsoleResourceAction EDIT_PROXY =  new ConsoleResourceAction("EditProxy", PROXY_DEFN );
    
    // Alert Rule actions
    /**
    * The CreateAlertRule action provides the capability to create a new alert rule
    */
    public static final ConsoleResourceAction CREATE_ALERT_RULE =  new ConsoleResourceAction("CreateAlertRule", ALERT_RULE );
    /**
     * The ViewAlertRule action provides the capability to view an existing alert rule
     */
    public static final ConsoleResourceAction VIEW_ALERT_RULE =  new ConsoleResourceAction("ViewAlertRule", ALERT_RULE );
    
    /**
     * The EditAlertRule action provides the capability to edit an existing alert rule
     */
    public static final ConsoleResourceAction EDIT_ALERT_RULE =  new ConsoleResourceAction("EditAlertRule", ALERT_RULE );
    
    /**
     * The DeleteAlertRule action provides the capability to delete an existing alert rule
     */
    public static final ConsoleResourceAction DELETE_ALERT_RULE =  new ConsoleResourceAction("DeleteAlertRule", ALERT_RULE );

    // Service Operation actions
    /**
     * The ViewServiceOp action provides the capability to view a service operation
     */
    public static final ConsoleResourceAction VIEW_SVC_OP =  new ConsoleResourceAction("ViewServiceOp", SERVICE_OPS );
    
    /**
     * The EditServiceOp action provides the capability to edit a service operation
     */
    public static final ConsoleResourceAction EDIT_SVC_OP =  new ConsoleResourceAction("EditServiceOp", SERVICE_OPS );
    
    
    /**
     * The resource-type modules from here down are direct children of ResourceBrowser. Each has at
     * least a view and an edit action.
     */
    public static final ConsoleResourceModule WSDLS =  new ConsoleResourceModule("WSDLs", RESOURCE_BROWSER  );

    /**
     * The ViewWSDL action provides the capability to view a WSDL
     */
    public static final ConsoleResourceAction VIEW_WSDL =  new ConsoleResourceAction("ViewWSDL", WSDLS );
    
    /**
     * The EditWSDL action provides the capability to edit a WSDL
     */
    public static final ConsoleResourceAction EDIT_WSDL =  new ConsoleResourceAction("EditWSDL", WSDLS );
    
    
    /**
     * Schemas is a direct child of ResourceBrowser, with view and edit actions.
     */
    public static final ConsoleResourceModule SCHEMAS =  new ConsoleResourceModule("Schemas", RESOURCE_BROWSER  );
    
    
    /**
     * The ViewSchema action provides the capability to view a Schema
     */
    public static final ConsoleResourceAction VIEW_SCHEMA =  new ConsoleResourceAction("ViewSchema",SCHEMAS );
    
    /**
     * The EditSchema action provides the capability to edit a Schema
     */
    public static final ConsoleResourceAction EDIT_SCHEMA =  new ConsoleResourceAction("EditSchema", SCHEMAS );
    
    /**
     * The module string uses an underscore, "WS_Policies", while its action strings do not.
     */
    public static final ConsoleResourceModule WS_POLICIES =  new ConsoleResourceModule("WS_Policies", RESOURCE_BROWSER  );
    
    
    /**
     * The ViewWsPolicy action provides the capability to view a WS Policy
     */
    public static final ConsoleResourceAction VIEW_WS_POLICY =  new ConsoleResourceAction("ViewWsPolicy", WS_POLICIES );
    
    /**
     * The EditWsPolicy action provides the capability to edit a WS Policy
     */
    public static final ConsoleResourceAction EDIT_WS_POLICY =  new ConsoleResourceAction("EditWsPolicy", WS_POLICIES );
    
    /**
     * The module string is "Jcas". Only view and edit actions attach here.
     */
    public static final ConsoleResourceModule JCAS =  new ConsoleResourceModule("Jcas", RESOURCE_BROWSER );
    
    /**
     * The ViewJca action provides the capability to view a JCA
     */
    public static final ConsoleResourceAction VIEW_JCA =  new ConsoleResourceAction("ViewJca",JCAS );
    
    /**
     * The EditJca action provides the capability to edit a JCA
     */
    public static final ConsoleResourceAction EDIT_JCA =  new ConsoleResourceAction("EditJca", JCAS );
    
    /**
     * The module string is "XQueryTransforms", spelled out in full, unlike the constant name.
     */
    public static final ConsoleResourceModule XQ_TRANSFORMS =  new ConsoleResourceModule("XQueryTransforms", RESOURCE_BROWSER  );
    
    /**
     * The ViewXQueryTransform action provides the capability to view an XQuery Transform
     */
    public static final ConsoleResourceAction VIEW_XQ_TRANSFORM =  new ConsoleResourceAction("ViewXQueryTransform", XQ_TRANSFORMS );
    
    
    /**
     * The EditXQueryTransform action provides the capability to edit an XQuery Transform
     */
    public static final ConsoleResourceAction EDIT_XQ_TRANSFORM =  new ConsoleResourceAction("EditXQueryTransform", XQ_TRANSFORMS );
    
    /**
     * Only ViewXSLT and EditXSLT attach to this module.
     */
    public static final ConsoleResourceModule XSLTS =  new ConsoleResourceModule("XSLTs", RESOURCE_BROWSER  );
    
    /**
     * The ViewXSLT action provides the capability to view an XSLT
     */
    public static final ConsoleResourceAction VIEW_XSLT =  new ConsoleResourceAction("ViewXSLT", XSLTS );
    
    /**
     * The EditXSLT action provides the capability to edit an XSLT
     */
    public static final ConsoleResourceAction EDIT_XSLT =  new ConsoleResourceAction("EditXSLT", XSLTS );
    
    
    /**
     * Only ViewMFL and EditMFL attach to this module.
     */
    public static final ConsoleResourceModule MFLS =  new ConsoleResourceModule("MFLs", RESOURCE_BROWSER  );
    
    
    /**
     * The ViewMFL action provides the capability to view a MFL
     */
    public static final ConsoleResourceAction VIEW_MFL =  new ConsoleResourceAction("ViewMFL", MFLS );
    
    /**
     * The EditMFL action provides the capability to edit a MFL
     */
    public static final ConsoleResourceAction EDIT_MFL =  new ConsoleResourceAction("EditMFL", MFLS );
    
    /**
     * The constant name is singular, but the module string is "Archives".
     */
    public static final ConsoleResourceModule ARCHIVE =  new ConsoleResourceModule("Archives", RESOURCE_BROWSER  );
    
    
    /**
     * The ViewArchive action provides the capability to view an Archive
     */
    public static final ConsoleResourceAction VIEW_ARCHIVE =  new ConsoleResourceAction("ViewArchive", ARCHIVE );
    
    /**
     * The EditArchive action provides the capability to edit an Archive
     */
    public static final ConsoleResourceAction EDIT_ARCHIVE =  new ConsoleResourceAction("EditArchive", ARCHIVE );

    /**
     * Only view and edit actions attach to service accounts.
     */
    public static final ConsoleResourceModule SVC_ACCOUNTS =  new ConsoleResourceModule("ServiceAccounts", RESOURCE_BROWSER  );
    
    
    /**
     * The ViewServiceAccount action provides the capability to view a Service Account
     */
    public static final ConsoleResourceAction VIEW_SVC_ACCOUNT =  new ConsoleResourceAction("ViewServiceAccount", SVC_ACCOUNTS );
    
    /**
     * The EditServiceAccount action provides the capability to edit a Service Account
     */
    public static final ConsoleResourceAction EDIT_SVC_ACCOUNT =  new ConsoleResourceAction("EditServiceAccount", SVC_ACCOUNTS );
    
    /**
     * Unlike most of its siblings, this module has create and delete actions in addition to view
     * and edit.
     */
    public static final ConsoleResourceModule SVC_PROVIDERS =  new ConsoleResourceModule("ServiceProviders", RESOURCE_BROWSER  );

    
    /**
     * The CreateServiceProvider action provides the capability to create a Service Provider
     */
    public static final ConsoleResourceAction CREATE_SVC_PROVIDER =  new ConsoleResourceAction("CreateServiceProvider", SVC_PROVIDERS );
    
    /**
     * The ViewServiceProvider action provides the capability to view a Service Provider
     */
    public static final ConsoleResourceAction VIEW_SVC_PROVIDER =  new ConsoleResourceAction("ViewServiceProvider", SVC_PROVIDERS );
    
    /**
     * The EditServiceProvider action provides the capability to edit a Service Provider
     */
    public static final ConsoleResourceAction EDIT_SVC_PROVIDER =  new ConsoleResourceAction("EditServiceProvider", SVC_PROVIDERS );
    
    /**
     * The DeleteServiceProvider action provides the capability to delete a Service Provider
     */
    public static final ConsoleResourceAction DELETE_SVC_PROVIDER =  new ConsoleResourceAction("DeleteServiceProvider", SVC_PROVIDERS );
    
    /**
     * Only view and edit actions attach to alert destinations.
     */
    public static final ConsoleResourceModule ALERT_DESTINATIONS =  new ConsoleResourceModule("AlertDestinations", RESOURCE_BROWSER  );

    
    /**
     * The ViewAlertDestination action provides the capability to view an Alert Destination
     */
    public static final ConsoleResourceAction VIEW_ALERT_DESTINATION =  new ConsoleResourceAction("ViewAlertDestination", ALERT_DESTINATIONS );
    
    /**
     * The EditAlertDestination action provides the capability to edit an Alert Destination
     */
    public static final ConsoleResourceAction EDIT_ALERT_DESTINATION =  new ConsoleResourceAction("EditAlertDestination", ALERT_DESTINATIONS );
    
    /**
     * Besides view and edit, this module has a separate action for editing operational settings.
     */
    public static final ConsoleResourceModule CUSTOM_RESOURCES =  new ConsoleResourceModule("CustomResources", RESOURCE_BROWSER  );

    
    /**
     * The ViewCustomResource action provides the capability to view a Custom Resource
     */
    public static final ConsoleResourceAction VIEW_CUSTOM_RESOURCE =  new ConsoleResourceAction("ViewCustomResource", CUSTOM_RESOURCES );
    
    /**
     * The EditCustomResource action provides the capability to edit a Custom Resource
     */
    public static final ConsoleResourceAction EDIT_CUSTOM_RESOURCE =  new ConsoleResourceAction("EditCustomResource", CUSTOM_RESOURCES );
    
    /**
     * The EditCustomResourceOpSettings action provides the capability to edit the operational settings of a Custom Resource
     */
    public static final ConsoleResourceAction EDIT_CUSTOM_RESOURCE_OP_SETTINGS =  new ConsoleResourceAction("EditCustomResourceOpSettings", CUSTOM_RESOURCES );
    
    /**
     * Only ViewXml and EditXml attach to this module.
     */
    public static final ConsoleResourceModule XMLS =  new ConsoleResourceModule("Xmls", RESOURCE_BROWSER  );

    
    /**
     * The ViewXml action provides the capability to view an Xml
     */
    public static final ConsoleResourceAction VIEW_XML =  new ConsoleResourceAction("ViewXml", XMLS );
    
    /**
     * The EditXml action provides the capability to edit an Xml
     */
    public static final ConsoleResourceAction EDIT_XML =  new ConsoleResourceAction("EditXml", XMLS );
    
    /**
     * This module follows the same three-action pattern as custom resources: view, edit, and edit
     * of operational settings.
     */
    public static final ConsoleResourceModule FLOW_RESOURCES =  new ConsoleResourceModule("FlowResources", RESOURCE_BROWSER  );

    
    /**
     * The ViewFlowResource action provides the capability to view a Flow Resource
     */
    public static final ConsoleResourceAction VIEW_FLOW_RESOURCE =  new ConsoleResourceAction("ViewFlowResource", FLOW_RESOURCES );
    
    /**
     * The EditFlowResource action provides the capability to edit a Flow Resource
     */
    public static final ConsoleResourceAction EDIT_FLOW_RESOURCE =  new ConsoleResourceAction("EditFlowResource", FLOW_RESOURCES );
    
    /**
     * The EditFlowResourceOpSettings action provides the capability to edit the operational settings of a Flow Resource
     */
    public static final ConsoleResourceAction EDIT_FLOW_RESOURCE_OP_SETTINGS =  new ConsoleResourceAction("EditFlowResourceOpSettings", FLOW_RESOURCES );
    
    /** 
    *****************************
    *  Test Console Actions
    *****************************
    */ 
    public static final ConsoleResourceModule TEST_CONSOLE =  new ConsoleResourceModule("TestConsole" );
   
    /**
     * The Test action provides the capability to access the test console
     */
    public static final ConsoleResourceAction TEST =  new ConsoleResourceAction("Test", TEST_CONSOLE );
    
}
