/*
 * Holds the string names the dashboard shares across filters, forms and tabs: request parameter
 * and attribute names, filter and tab ids, default toggle states, a label pattern and two count
 * limits. The only method builds the localized hour-qualifier choices. Every field is a
 * compile-time constant, so classes that use one inline its value and must be recompiled when it
 * changes.
 */
package com.bea.alsb.console.dashboard;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ObjectPair;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class DashboardConstants {
   /**
    * Parameter names used by the server filter.
    */
   public static final String PARAM_FILTER_SEVERITY                = "severity";
   public static final String PARAM_FILTER_SERVER_NAME             = "serverName";
   public static final String PARAM_FILTER_CLUSTER_NAME            = "clusterName";
   public static final String PARAM_FILTER_MACHINE_NAME            = "machineName";
   public static final String PARAM_FILTER_STATE                   = "state";
   public static final String PARAM_FILTER                         = "xxx";
   public static final String PARAM_FILTER_SEVERITY_LEVEL_ONLY     = "severityLevelOnly";
   public static final String PARAM_FILTER_SEVERITY_LEVEL_INCLUSIVE= "severityLevelInclusive";
   public static final String PARAM_FILTER_TYPE                    = "_filter";
   public static final String SERVER_FILTER_ID                     = "ServerFilter";
   public static final String FILTER_ALL                           = "All";


   /**
    * Alert filter id and its parameters. Start and end times are each split into date, hour,
    * minute and time qualifier, and a duration is given as days, hours and minutes.
    */
   public static final String ALERT_FILTER_ID                      = "AlertFilter";
   public static final String PARAM_FILTER_ALERT_START_DATE        = "startDate";
   public static final String PARAM_FILTER_ALERT_END_DATE          = "endDate";
   public static final String PARAM_FILTER_ALERT_START_HOUR        = "startHour";
   public static final String PARAM_FILTER_ALERT_START_MINUTE      = "startMinute";
   public static final String PARAM_FILTER_ALERT_START_TIME_QUALIFIER = "startTimeQualifier";
   public static final String PARAM_FILTER_ALERT_END_HOUR          = "endHour";
   public static final String PARAM_FILTER_ALERT_END_MINUTE        = "endMinute";
   public static final String PARAM_FILTER_ALERT_END_TIME_QUALIFIER= "endTimeQualifier";
   public static final String PARAM_DATE_FILTER_TYPE               = "dateFilterType";
   public static final String PARAM_DURATION_DAYS                  = "durationDays";
   public static final String PARAM_DURATION_HOURS                 = "durationHours";
   public static final String PARAM_DURATION_MINUTES               = "durationMinutes";
   public static final String PARAM_FILTER_SERVICE                 = "service";
   public static final String PARAM_FILTER_SERVICE_TYPE            = "serviceType";
   public static final String PARAM_FILTER_SERVICE_DISPLAY         = "serviceDisplay";
   public static final String PARAM_FILTER_ALERT_NAME              = "alertName";

   public static final String PARAM_DASHBOARD_SERVER_FILTER_OBJ    = "dashboardServerFilterObj";

   public static final String PARAM_ALERT_HISTORY_FILTER           = "alert_history_filter";
   public static final String PARAM_ALERTS_LIST                    = "alerts_list";



   public static final String TYPE_SEPARATOR                       = "::";


   public static final String PARAM_FILTER_EXPANDED                = "expanded";
   public static final String PARAM_SERVER_FILTER_EXPANDED         = "serverFilterExpanded";
   public static final String PARAM_ALERT_FILTER_EXPANDED          = "alertFilterExpanded";


   public static final String DATE_FILTER_TYPE_RANGE               = "range";
   public static final String DATE_FILTER_TYPE_ALL_DATES           = "alldates";
   public static final String DATE_FILTER_TYPE_DURATION            = "duration";

   public static final String PARAM_EXT_ALERT_HISTORY_TAB           = "ext_alert_history_tab";

   public static final String TAB_TABLE_VIEW = "table_view";
   public static final String TAB_PIE_CHART_VIEW = "pie_chart_view";
   public static final String TAB_BAR_CHART_VIEW = "bar_chart_view";

   /**
    * These defaults are the string false, not a boolean, so they should be compared with equals or
    * read with Boolean.parseBoolean.
    */
   public static final String ALERT_HISTORY_TOGGLE_DEFAULT_STATE = "false";
   public static final String SERVER_SUMMARY_TOGGLE_DEFAULT_STATE = "false";
   public static final String SERVICE_MONITORING_TOGGLE_DEFAULT_STATE = "false";
   public static final String MESSAGE_REPORTS_TOGGLE_DEFAULT_STATE = "false";

   public static final String SERVER_MONITORING_FORM = "serverMonitoringForm";

   /**
    * Pattern with two positional placeholders separated by a space. Formatted with
    * java.text.MessageFormat using Alerts and Today, it gives Alerts Today.
    */
   public static final String CHART_SECTION_LABEL_FORMAT = "{0} {1}";

   /**
    * Builds a new list on every call, always in the order AM, PM, 24. In each pair, the first
    * element is the fixed value and the second is the label for the request's locale.
    */
   public static ArrayList<ObjectPair> getHourQualifierOptions(HttpServletRequest request) {
      ArrayList<ObjectPair> options = new ArrayList<ObjectPair>();
      ObjectPair pair_am = new ObjectPair("AM", Text.HOUR_QUALIFIER_AM.get(request));
      ObjectPair pair_pm = new ObjectPair("PM", Text.HOUR_QUALIFIER_PM.get(request));
      ObjectPair pair_24hr = new ObjectPair("24", Text.HOUR_QUALIFIER_24HR.get(request));
      options.add(pair_am);
      options.add(pair_pm);
      options.add(pair_24hr);
      return options;
   }

   /**
    * Upper limits of 1000 and 10000, kept here as plain numbers. Nothing in this class enforces
    * them.
    */
   public static final int MAX_ALERT_CHANGE_COUNT                  = 1000;
   public static final int MAX_ALERT_RETRIEVAL_COUNT               = 10000;



}
