/*
 * Console navigation groups, each pairing a localized label with a module prefix path and handing
 * both to the common Group superclass. All instances are created as static fields when the class
 * loads. Several groups share a prefix, such as the resource groups under "/resources" and the
 * export and import groups under "/deployment", and are told apart only by their label.
 */
package com.bea.alsb.console.support;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.jndi.JndiProviderText;
import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.console.proxyserver.ProxyServerText;
import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.console.resources.archive.ArchiveConstants;
import com.bea.alsb.console.resources.custom.CustomResourceConstants;
import com.bea.alsb.console.security.SecurityText;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.smartsearch.SmartSearchText;
import com.bea.alsb.console.smtp.SmtpServerText;
import com.bea.alsb.console.svcmonitor.SvcMonitorText;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.userpreferences.UserPreferencesText;

/**
 * Shares its simple name with the superclass, so the extends clause must name the superclass fully
 * qualified.
 */
public final class Group extends com.bea.alsb.console.common.support.Group
{

  /**
   * Labels built with Text.hackText from a literal are used here and for alert rules, pipelines,
   * stages and Xquery, where no dedicated text constant is referenced.
   */
  public static Group MAIN = new Group(Text.hackText("Main"), "/main");

  public static Group SVCMONITOR_MAIN = new Group(SvcMonitorText.SVCMONITOR_GROUP, "/svcmonitor");

  public static Group ALERT_RULES_MAIN = new Group(Text.hackText("Alert Rules"), "/alertrules");

  public static Group SERVICES_MAIN = new Group(ServiceText.MENU_MAIN, "/services");

  public static Group   PIPELINES_MAIN  = new Group(Text.hackText("Pipelines"), "/pipelines");
  public static Group   STAGES_MAIN  = new Group(Text.hackText("Stages"), "/stages");

  /**
   * XQUERY uses "/xquery", while RES_XQUERY_MAIN below groups XQuery resources under "/resources".
   */
  public static Group   XQUERY = new Group(Text.hackText("Xquery"), "/xquery");

  /**
   * The schema, WSDL, XQuery, XSLT and MFL groups all use "/resources" and take labels from each
   * resource type's own Constants class, fully qualified because this package has a Constants
   * class too.
   */
  public static Group   RES_SCHEMA_MAIN  = new Group(com.bea.alsb.console.resources.schema.Constants.SCHEMA_GROUP, "/resources");
  public static Group   RES_WSDL_MAIN  = new Group(com.bea.alsb.console.resources.wsdl.Constants.WSDL_GROUP, "/resources");
  public static Group   RES_XQUERY_MAIN  = new Group(com.bea.alsb.console.resources.xquery.Constants.XQUERY_GROUP, "/resources");
  public static Group   RES_XSLT_MAIN  = new Group(com.bea.alsb.console.resources.xslt.Constants.XSLT_GROUP, "/resources");
  public static Group   RES_MFL_MAIN  = new Group(com.bea.alsb.console.resources.mfl.Constants.MFL_GROUP, "/resources");

  /**
   * Security policies use "/sb-security", distinct from the "/security" prefix of
   * ACCESS_CONTROL_MAIN further down.
   */
  public static Group   SECURITY_MAIN     = new Group(SecurityText.SECURITY_POLICIES_GROUP, "/sb-security");
  public static Group   PROJECTS_MAIN     = new Group(com.bea.alsb.console.projects.Constants.PROJECTS_GROUP, "/projects");

  /**
   * Service accounts, generic and zipped resources, archives, alert destinations, JCA and XML
   * groups also share "/resources".
   */
  public static Group   SVC_ACCOUNTS_MAIN     = new Group(com.bea.alsb.console.resources.serviceaccount.Constants.SVCACCOUNT_GROUP, "/resources");

  public static Group   RESOURCE_MAIN     = new Group(com.bea.alsb.console.resources.Constants.RESOURCE_GROUP, "/resources");
  public static Group   ZIPPED_RESOURCES_MAIN     = new Group(com.bea.alsb.console.resources.Constants.ZIPPED_RESOURCES_GROUP, "/resources");

  public static Group   RES_ARCHIVE_MAIN     = new Group(ArchiveConstants.TEXT_GROUP, "/resources");

  public static Group   ALERT_DESTINATIONS_MAIN = new Group(DestinationsText.ALERT_DESTINATIONS_GROUP, "/resources");
  
  /**
   * Custom resources are the one resource group with a prefix of their own.
   */
  public static Group   RES_CUSTOM_RESOURCE_MAIN     = new Group(CustomResourceConstants.CUSTOM_RESOURCES_GROUP, "/customresources");
 
  public static Group   RES_JCA_MAIN     = new Group(com.bea.alsb.console.resources.jca.Constants.JCA_GROUP, "/resources");

  public static Group   RES_XML_MAIN     = new Group(com.bea.alsb.console.resources.xml.Constants.XML_GROUP, "/resources");

  public static Group   TEST_DLG_GROUP     = new Group(Text.hackText("Tedt Dialog"), "/test");


  /**
   * Export, import and EXPORT_INTERNAL all use "/deployment"; change tracking and customization,
   * also labelled from DeploymentText, have their own prefixes.
   */
  public static Group   EXPORT_MAIN       = new Group(DeploymentText.EXPORT_GROUP, "/deployment");
  public static Group   IMPORT_MAIN       = new Group(DeploymentText.IMPORT_GROUP, "/deployment");
  public static Group   TRACK_CHANGE_MAIN       = new Group(DeploymentText.TRACK_CHANGES_GROUP, "/changemgmt");
  public static Group   ACCESS_CONTROL_MAIN       = new Group(SecurityText.SERVICE_ATZ_POLICIES, "/security");

  public static Group   CUSTOMIZATION_MAIN =
     new Group(DeploymentText.CUSTOMIZATION_GROUP, "/customization");

  /**
   * The UDDI groups use package-style paths as prefixes instead of a single short segment, one
   * each for config, import, auto sync and publish.
   */
  public static Group   UDDI_CONFIG_GROUP     = new Group(UDDIText.UDDI_CONFIG_GROUP,
     "/com/bea/alsb/console/uddi/pageflow/config");

  public static Group   UDDI_IMPORT_GROUP     = new Group(UDDIText.UDDI_IMPORT_GROUP,
     "/com/bea/alsb/console/uddi/pageflow/uddiimport");

  public static Group   UDDI_AUTO_SYNC_GROUP     = new Group(UDDIText.UDDI_AUTO_SYNC_GROUP,
    "/com/bea/alsb/console/uddi/pageflow/auto");

  public static Group   UDDI_PUBLISH_GROUP = new Group(UDDIText.UDDI_PUBLISH_GROUP,
     "/com/bea/alsb/console/uddi/pageflow/publish");

  public static Group	EXPORT_INTERNAL = new Group(Text.hackText("Upgrade Export Jar"), "/deployment");
  
  /**
   * Provider, smart search, user preference, JNDI, SMTP and proxy server groups each map to a
   * prefix of their own.
   */
  public static Group   PROVIDERS_MAIN     = new Group(ProviderText.PROVIDERS_GROUP, "/providers"); 
  
  public static Group   SMART_SEARCH_MAIN = new Group(SmartSearchText.SMART_SEARCH_GROUP, "/smartsearch");
  
  public static Group   USER_PREFERENCES_MAIN = new Group(UserPreferencesText.USER_PREFERENCES_GROUP, "/userpreferences");
  
  public static Group   JNDI_PROVIDER_MAIN = new Group(JndiProviderText.JNDI_PROVIDERS_GROUP, "/jndi");
  
  public static Group   SMTP_SERVER_MAIN = new Group(SmtpServerText.SMTP_SERVERS_GROUP, "/smtp");

  public static Group   PROXY_SERVER_MAIN = new Group(ProxyServerText.PROXY_SERVERS_GROUP, "/proxyserver");

  /**
   * Public, so code outside this class can also build groups; label and prefix go to the
   * superclass unchanged.
   */
  public Group(Text label, String modulePrefix) {
    super(label, modulePrefix);
  }

}
