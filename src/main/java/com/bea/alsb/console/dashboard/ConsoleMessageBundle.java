/*
 * Declares typed message keys for the dashboard's server monitoring views. Each public constant
 * wraps one key string. Other dashboard code reads such Text constants through get(request), and
 * this subclass points every lookup at the dashboard bundle by overriding getMessage. For example,
 * LBL_SERVERMONITORING_HEALTH_OK stands for the servermonitoringhealth_ok entry.
 */
package com.bea.alsb.console.dashboard;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

/**
 * ConsoleMessageBundle enumerates UI strings of the dashboard
 * server monitoring views, resolved through the
 * DashboardTextLocalizer message bundle.
 */
public class ConsoleMessageBundle extends Text {
   /**
    * localName is the key looked up in the bundle, and it must match the bundle entry exactly.
    */
   public ConsoleMessageBundle(String localName) {
         super(localName);
   }

   /**
    * A single static Message for the DashboardTextLocalizer bundle, shared by every constant of
    * this class. ConsoleMessageResources opens the same bundle name through its own Message.
    */
   private static final Message localeMessage = new Message("com.bea.alsb.console.messages.DashboardTextLocalizer");

   /**
    * Overridden so that every constant here resolves against the dashboard bundle.
    */
   protected Message getMessage() {
      return localeMessage;
   }

   /**
    * One label for each server health state: ok, warning, critical, failed, unknown and
    * overloaded.
    */
   public static final ConsoleMessageBundle  LBL_SERVERMONITORING_HEALTH_OK          = new ConsoleMessageBundle("servermonitoringhealth_ok");
   public static final ConsoleMessageBundle  LBL_SERVERMONITORING_HEALTH_WARNING     = new ConsoleMessageBundle("servermonitoringhealth_warning");
   public static final ConsoleMessageBundle  LBL_SERVERMONITORING_HEALTH_CRITICAL    = new ConsoleMessageBundle("servermonitoringhealth_critical");
   public static final ConsoleMessageBundle  LBL_SERVERMONITORING_HEALTH_FAILED      = new ConsoleMessageBundle("servermonitoringhealth_failed");
   public static final ConsoleMessageBundle  LBL_SERVERMONITORING_HEALTH_UNKNOWN     = new ConsoleMessageBundle("servermonitoringhealth_unknown");
   public static final ConsoleMessageBundle  LBL_SERVERMONITORING_HEALTH_OVERLOADED  = new ConsoleMessageBundle("servermonitoringhealth_overloaded");
   
   /**
    * Title and description of the server list view, followed by its column headers for name,
    * cluster, health, state and machine.
    */
   public static final ConsoleMessageBundle  DASHBOARD_TITLE_VIEW_SERVERS         = new ConsoleMessageBundle("server_monitoring_title");
   public static final ConsoleMessageBundle  DASHBOARD_DESC_VIEW_SERVERS          = new ConsoleMessageBundle("server_monitoring_desc");
   public static final ConsoleMessageBundle  DASHBOARD_COL_HDR_SERVER_NAME        = new ConsoleMessageBundle("server_monitoring_name"); 
   public static final ConsoleMessageBundle  DASHBOARD_COL_HDR_CLUSTER_NAME       = new ConsoleMessageBundle("server_monitoring_cluster"); 
   public static final ConsoleMessageBundle  DASHBOARD_COL_HDR_SERVER_HEALTH_STATE= new ConsoleMessageBundle("server_monitoring_health"); 
   public static final ConsoleMessageBundle  DASHBOARD_COL_HDR_SERVER_STATE       = new ConsoleMessageBundle("server_monitoring_state"); 
   public static final ConsoleMessageBundle  DASHBOARD_COL_HDR_MACHINE_NAME       = new ConsoleMessageBundle("server_monitoring_machine"); 

   /**
    * Further column headers for memory and heap, free and used, and for server status, health and
    * uptime.
    */
   public static final ConsoleMessageBundle  DASHBOARD_COL_HDR_MEMORY_FREE                 = new ConsoleMessageBundle("server_monitoring_memory_free");   
   public static final ConsoleMessageBundle  DASHBOARD_COL_HDR_MEMORY_USED                 = new ConsoleMessageBundle("server_monitoring_memory_used");   
   public static final ConsoleMessageBundle  DASHBOARD_COL_HDR_HEAP_FREE                   = new ConsoleMessageBundle("server_monitoring_heap_free");                      
   public static final ConsoleMessageBundle  DASHBOARD_COL_HDR_HEAP_USED                   = new ConsoleMessageBundle("server_monitoring_heap_used");                      
   public static final ConsoleMessageBundle  DASHBOARD_COL_HDR_SERVER_STATUS               = new ConsoleMessageBundle("server_monitoring_server_status");                      
   public static final ConsoleMessageBundle  DASHBOARD_COL_HDR_SERVER_HEALTH               = new ConsoleMessageBundle("server_monitoring_server_health");                      
   public static final ConsoleMessageBundle  DASHBOARD_COL_HDR_SERVER_UPTIME               = new ConsoleMessageBundle("server_monitoring_server_uptime");                      

   /**
    * Text of the link that leads to more server entries.
    */
   public static final ConsoleMessageBundle  DASHBOARD_LINK_MORE                  = new ConsoleMessageBundle("server_monitoring_more_link");//more
 
   /**
    * These keys are upper case, unlike the ones above, and they do not always match the constant
    * name. For example, DB_REFRESH_ACTION reads the key DASHBOARD_REFRESH_ACTION.
    */
   public static final ConsoleMessageBundle  DB_SERVER_SUMMARY_HELP                = new ConsoleMessageBundle("DB_SERVER_SUMMARY_TITLE_HELP");

   public static final ConsoleMessageBundle  DB_REFRESH_ACTION                     = new ConsoleMessageBundle("DASHBOARD_REFRESH_ACTION");
   public static final ConsoleMessageBundle  DB_VIEW_GRAPH_ACTION                  = new ConsoleMessageBundle("DASHBOARD_VIEW_GRAPH_ACTION");
   
}
