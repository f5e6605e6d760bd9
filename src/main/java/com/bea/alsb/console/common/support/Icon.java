/*
 * Names console image files and builds their relative and context-qualified URLs from a bare base
 * name. Each instance holds one base name, set once in the constructor. The path methods append
 * the fixed ".gif" extension and prefix either the "/images/sb/" or the "/images/" folder. The
 * request-taking methods also prepend the web application's context path. The public static final
 * constants form a shared catalogue of instances created at class load, so pages refer to an icon
 * by constant rather than by literal file name.
 */
package com.bea.alsb.console.common.support;

import javax.servlet.http.HttpServletRequest;

/**
 * Since name is private and never reassigned after the constructor, each shared constant keeps the
 * base name it was built with.
 */
public class Icon
{
  /**
   * Base file name with no folder or extension; every path method derives its result from this
   * value alone.
   */
  private String name = null;

  /**
   * The argument is not checked: a null name flows through string concatenation as the text
   * "null", so getNameWithExtn would return "null.gif".
   */
  public Icon(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  /**
   * Returns the bare base name without extension, so an Icon concatenated into page text yields
   * just the name, e.g. "icon_trash" rather than a file path.
   */
  @Override
  public String toString()
  {
    return name;
  }

  public String getNameWithExtn()
  {
    // Example: name "icon_clone_16" gives "icon_clone_16.gif"; the extension is fixed at ".gif"
    // for every instance.
    return name + ".gif";
  }

  /**
   * Path under the sb subfolder, e.g. "icon_trash" becomes "/images/sb/icon_trash.gif"; it starts
   * with a slash but carries no context path.
   */
  public String getNameWithPath()
  {
    return "/images/sb/" + name + ".gif";
  }

  /**
   * Same as getNameWithPath but one folder up, directly under "/images/", e.g. "clear" becomes
   * "/images/clear.gif".
   */
  public String getNameWithPathInRoot()
  {
    return "/images/" + name + ".gif";
  }

  /**
   * Prepends the request's context path to getNameWithPath; with context path "/console" and name
   * "icon_search" the result is "/console/images/sb/icon_search.gif". For an application at the
   * root context the servlet API gives an empty context path, leaving just the relative path.
   */
  public String getNameWithFullPath(HttpServletRequest request)
  {
    return request.getContextPath() + getNameWithPath();
  }

  /**
   * Root-folder counterpart of getNameWithFullPath, built on getNameWithPathInRoot; the request
   * must be non-null because its context path is read first.
   */
  public String geNameWithFullPathInRoot(HttpServletRequest request)
  {
    return request.getContextPath() + getNameWithPathInRoot();
  }

  /**
   * These constants are created once when the class loads and shared by every caller. Several
   * reuse the same base name, so they resolve to identical paths yet remain distinct objects; Icon
   * does not override equals, so match files by getName rather than with == or equals.
   */
  final static public Icon MODULE_ROUTERS = new Icon("module_routers");

  final static public Icon ICON_PIPELINES = new Icon("icon_pipeline");

  final static public Icon ICON_ERROR_PIPELINE = new Icon("icon_error_small");
  
  final static public Icon ICON_ERROR_PIPELINE_VIEW = new Icon("icon_error_small_view");
  
  final static public Icon MODULE_PIPELINES = new Icon("module_pipelines");

  final static public Icon ICON_SERVICES_DIRECTORY = new Icon("icon_services_dir");

  final static public Icon MODULE_SERVICES_DIRECTORY = new Icon("module_services_dir");

  final static public Icon ICON_BUSINESS_SERVICE = new Icon("icon_external_service");

  final static public Icon ICON_PROXY_SERVICE = new Icon("icon_proxy_service");

  final static public Icon ICON_SERVICES_ALERT = new Icon("icon_services_alert");

  final static public Icon ICON_SERVICE = new Icon("icon_service");

  final static public Icon ICON_ALERT = new Icon("icon_alert");

  final static public Icon ICON_ALERT_SUMMARY = new Icon("icon_alert_summary");

  final static public Icon ICON_ALERT_RULE_CONFIG = new Icon("icon_alert_rule_config_header");

  final static public Icon ICON_SERVICE_CONSUMER = new Icon("icon_service_consumer");

  final static public Icon ICON_SERVICE_KEY_PROVIDER = new Icon("icon_service_key_provider");

  final static public Icon MODULE_PROVIDERS_DIRECTORY = new Icon("module_providers_dir");

  final static public Icon ICON_USERS = new Icon("icon_users");

  final static public Icon MODULE_USERS_DIRECTORY = new Icon("module_users");

  final static public Icon ICON_SECURITY = new Icon("icon_system_config");

  final static public Icon MODULE_SECURITY = new Icon("module_sysconfig");

  final static public Icon ICON_ACCESS = new Icon("icon_access");

  final static public Icon ICON_KEYSTORES = new Icon("icon_keystores");

  final static public Icon MODULE_KEYSTORES = new Icon("module_keystores");

  final static public Icon ICON_RESOURCES_XQ = new Icon("icon_xq_transform");

  final static public Icon ICON_RESOURCES_XSLT = new Icon("icon_xslt_transform");

  final static public Icon ICON_RESOURCES_MFL = new Icon("icon_mfl_transform");
  
  final static public Icon ICON_RESOURCES_SCHEMA = new Icon("icon_xml_schema");

  final static public Icon ICON_RESOURCES_WSDL = new Icon("icon_wsdl_transform");

  final static public Icon ICON_RESOURCES_SVCACCOUNT = new Icon("icon_svc_accounts");

  final static public Icon ICON_RESOURCES_ARCHIVE = new Icon("icon_archive");

  final static public Icon ICON_RESOURCES_ALERT_DESTINATIONS = new Icon("icon_alert_destinations");

  final static public Icon ICON_RESOURCES_CUSTOM_RESOURCE_16 = new Icon("icon_custom_resource_16");

  final static public Icon ICON_RESOURCES_JCA = new Icon("icon_jca");
  
  final static public Icon ICON_RESOURCES_JCA_DISABLED = new Icon("icon_jca_disabled");

  final static public Icon ICON_RESOURCES_XML = new Icon("icon_xml_document");
  
  final static public Icon ICON_RESOURCES_XML_DISABLED = new Icon("icon_xml_document_disabled");

  final static public Icon ICON_VIEW_DETAILS = new Icon("icon_view_details");
  
  final static public Icon ICON_MONITORING = new Icon("icon_monitoring");
  
  final static public Icon ICON_PIPELINE_ALERT = new Icon("icon_pipeline_alert");
  
  final static public Icon ICON_SLA_ALERT = new Icon("icon_sla_alert");
  
  final static public Icon MODULE_MONITORING = new Icon("module_monitoring");
  
  /**
   * Uses the same base name as ICON_MONITORING and ICON_MONITORING2, so all three produce the same
   * file path.
   */
  final static public Icon ICON_DEPLOYMENT= new Icon("icon_monitoring");
  final static public Icon ICON_IMPORT= new Icon("icon_import");
  final static public Icon ICON_EXPORT= new Icon("icon_export");

  /**
   * Same base name as MODULE_MONITORING, giving the same image path.
   */
  final static public Icon     MODULE_DEPLOYMENT = new Icon("module_monitoring");

  final static public Icon ICON_EXCEPTION = new Icon("icon_exception");
  
  final static public Icon ICON_EXCEPTION_16_16 = new Icon("icon_exception_16_16");

  final static public Icon ICON_BUTTON_SEP = new Icon("button_divider");

  final static public Icon GROUP_EXPAND_BUTTON = new Icon("buttondowndown");

  final static public Icon GROUP_COLLAPSE_BUTTON = new Icon("buttonupup");

  final static public Icon ICON_WIZ_NEXT = new Icon("arrow_next");

  final static public Icon ICON_WIZ_BACK = new Icon("arrow_previous");
  
  /**
   * Shares "button_divider" with ICON_BUTTON_SEP.
   */
  final static public Icon ICON_WIZ_SEP = new Icon("button_divider");
  
  final static public Icon     ICON_PROJECT = new Icon("project");

  final static public Icon     ICON_FOLDER  = new Icon("folder");

  final static public Icon     ICON_GLOBE   = new Icon("icon_globe");

  final static public Icon     ICON_PAGE    = new Icon("icon_page");

  final static public Icon	 ICON_RENAME_RESOURCE = new Icon("icon_rename_resource");

  final static public Icon	 ICON_MOVE_RESOURCE   = new Icon("icon_move_resource");
  
  final static public Icon	 ICON_RENAME_16 = new Icon("icon_rename_16");

  final static public Icon	 ICON_MOVE_16   = new Icon("icon_move_16");

  final static public Icon	 ICON_CLONE = new Icon("icon_clone");

  final static public Icon	 ICON_CLONE_16  = new Icon("icon_clone_16");

  final static public Icon ICON_GENERATE_WSDL_16 = new Icon("icon_generate_wsdl_16");

  final static public Icon ICON_GENERATE_WSDL_SVC_16 = new Icon("icon_generate_wsdl_svc_16");

  final static public Icon	 ICON_RESOURCES = new Icon("icon_resources");

  final static public Icon	 ICON_RETURN = new Icon("icon_return");
  
  final static public Icon ICON_CLEAR = new Icon("clear");

  final static public Icon ICON_CLEAR2 = new Icon("clear2");
  
  final static public Icon     ICON_USER = new Icon("icon_user");

  final static public Icon	 ICON_GROUP = new Icon("icon_group");
  
  //Credential icon 
  
  final static public Icon CREDENTIAL = new Icon("icon_credential");

  final static public Icon CRED_ICON = new Icon("icon_view_summary");

  /**
   * Same base name as ICON_CONFIG_BULLET.
   */
  final static public Icon CRED_ICON_CFG_BULLET = new Icon("config_bullet");

  final static public Icon     SERVER_STATE_OK_ICON = new Icon("normal_ok");

  final static public Icon     SERVER_STATE_OK_NP_ICON = new Icon("normal_ok_no_processing");

  final static public Icon     SERVER_STATE_CRITICAL_ICON = new Icon("critical");

  final static public Icon     SERVER_STATE_WARNING_ICON = new Icon("warning_new");

  /**
   * The overloaded and major error states both map to "major_error", so they render identically.
   */
  final static public Icon     SERVER_STATE_OVERLOADED_ICON = new Icon("major_error");

  final static public Icon     SERVER_STATE_MAJOR_ERROR_ICON = new Icon("major_error");

  final static public Icon     SERVER_STATE_MINOR_ERROR_ICON = new Icon("minor");

  final static public Icon     SERVER_STATE_FATAL_ICON = new Icon("fatal");

  final static public Icon     SERVER_STATE_SHUTDOWN_ICON = new Icon("shutdown");

  final static public Icon     SERVER_STATE_SHUTDOWN_ICON_11 = new Icon("shutdown_11");  
  
  final static public Icon MONITORING_ICON = new Icon("server_16");

  final static public Icon     SERVER_SUMMARY_ICON = new Icon("server_header");

  final static public Icon     DASHBOARD_SERVER = new Icon("icon_dashboard_server");

  final static public Icon	 DASHBOARD_SETTINGS_16 = new Icon("dashboard_settings_16");
  
  final static public Icon     SERVICE_ICON = new Icon("service_header");

  final static public Icon     ALERT_ICON = new Icon("alert_header");

  /**
   * Shares "icon_globe" with ICON_GLOBE.
   */
  final static public Icon     ICON_RULE_CONDITION = new Icon("icon_globe");
  
  final static public Icon     ICON_CONFIG_BULLET = new Icon("config_bullet");

  final static public Icon     ICON_CONFIG_BULLET_16 = new Icon("config_bullet_16");
  
  final static public Icon     ICON_SEARCH  = new Icon("icon_search"); 
  
  /**
   * Shares "arrow_next" with ICON_WIZ_NEXT.
   */
  final static public Icon     ICON_CUSTOMIZE_VIEW = new Icon("arrow_next");
  
  final static public Icon     ICON_ERROR_SMALL_CRITICAL = new Icon("icon_error_small_critical");

  /**
   * Same base name as ICON_ERROR_PIPELINE.
   */
  final static public Icon     ICON_ERROR_SMALL = new Icon("icon_error_small");

  final static public Icon     ICON_CONFLICTS = new Icon("icon_conflicts");

  final static public Icon     ICON_MONITORING2 = new Icon("icon_monitoring");
  final static public Icon     ICON_SERVICE_SUMMARY_MONITORING= new Icon("icon_service_monitoring_summary");

  final static public Icon     ICON_SYNCHRONIZE = new Icon("icon_synchronize");

  final static public Icon     ICON_COND_BRANCH = new Icon("cond_branch_small");

  final static public Icon     ICON_OPERATION_BRANCH = new Icon("operation_branch_small");
  
  // JNDI
  
  final static public Icon	 ICON_JNDI_PROVIDERS   = new Icon("icon_jndi");

  // SMTP
 
  final static public Icon	 ICON_SMTP_SERVERS   = new Icon("icon_smtp");

  // Proxy Servers
  final static public Icon	 ICON_PROXY_SERVERS   = new Icon("icon_proxyserver");

  // TRASH

  final static public Icon     ICON_TRASH = new Icon("icon_trash");

  // Servers props

  final static public Icon     ICON_SERVER_SUMMARY = new Icon("server_summary");
  final static public Icon     ICON_SERVER_LOG_SUMMARY = new Icon("server_log_summary");
  final static public Icon     ICON_SERVER_SNAP_SHOT= new Icon("server_snapshot");

  final static public Icon     ICON_UDDI_16 =  new Icon("icon_uddi_16");

  final static public Icon     ICON_OPERATION = new Icon("icon_operation");

  final static public Icon     ICON_ERROR_INDICATOR = new Icon("icon_error_indicator");

  final static public Icon     ICON_OFFLINE_URI_INDICATOR = new Icon("icon_offline_uri_indicator");

  final static public Icon     USER_PREFERENCES_ICON = new Icon("icon_user_prefs");
  
  final static public Icon     ICON_TRANSPORT_ACCESS_CONTROL = new Icon("transport_access_control");
 
}
