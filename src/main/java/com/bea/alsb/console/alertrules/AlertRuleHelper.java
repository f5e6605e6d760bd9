/*
 * Backs the console's alert-rule pages by reading, deleting, renaming, enabling and disabling a
 * service's alert rules through the alert-rule configuration MBean, and by checking services
 * through the config and service configuration MBeans. Most methods first get the current user's
 * session id from JMXHelper and pass it with the request to obtain the MBean. Rule start and end
 * times are shown as a time without marker plus a separate AM/PM value, and parseTime joins them
 * again. The condition wizard keeps its state in the HTTP session under "object",
 * "conditions_map", "conditions_list", "aggr_interval", "view_object" and "statinfo", and
 * processAlertRuleCondition expects earlier pages to have set them. Statistic choices for a
 * condition are built from the service's stat descriptors, filtered, given localized display names
 * and sorted by category.
 */
package com.bea.alsb.console.alertrules;

import com.bea.alsb.alert.AlertStatConstants;
import com.bea.alsb.alert.action.ActionProvider;
import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;
import com.bea.alsb.console.changemgmt.Actions;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.monitoring.StatisticType;
import com.bea.wli.monitoring.alert.AlertRule;
import com.bea.wli.monitoring.alert.BaseActionType;
import com.bea.wli.monitoring.alert.BaseConditionType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType;
import com.bea.wli.monitoring.statistics.NonQualifiedStatDescriptor;
import com.bea.wli.monitoring.statistics.ResourceStatInfo;
import com.bea.wli.sb.management.configuration.AlertRuleConfigurationMBean;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.monitoring.StatConstants;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

import java.rmi.server.UID;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

public class AlertRuleHelper {
  /**
   * Separator between the components of a dotted statistic name; getMetricsForService replaces it
   * with "/" to build option paths, and getDisplayName rejoins trimmed components with it.
   */
  public static final String DISPLAY_NAME_SEPARATOR = ".";

  /**
   * Builds a mutable HashSet from the varargs, so duplicates collapse: mkset("a", "a", "b") holds
   * two elements.
   */
  public static <T> Set<T> mkset(T... t) {
    return new HashSet<>(Arrays.asList(t));
  }

  /**
   * Merges the collections in the order given into a new HashSet; every argument must be non-null
   * because addAll is called on each.
   */
  public static <T> Set<T> union(Collection<T>... sets) {
    Set<T> result = new HashSet<>();
    for (Collection<T> set : sets) result.addAll(set);
    return result;
  }

  /**
   * Created lazily by instance(); the private constructor means no other code can create one.
   */
  private static AlertRuleHelper instance = null;

  /**
   * Creates the instance on the first call and returns that same object on every later call.
   */
  public static AlertRuleHelper instance() {
    if (instance == null) {
      instance = new AlertRuleHelper();
    }
    return instance;
  }

  private AlertRuleHelper() {
  }

  // Statistics that exist but we do not want to display
  private static final Set<String> STATS_EXCLUDED_FROM_DISPLAY = union(
    mkset(
      "Router.elapsed-time",
      "Router.message-count",
      "Router.error-count"
    ),
    AlertStatConstants.ALERT_STATISTICS_LIST
  );

  /**
   * Returns an empty list, never null from this method's own branches, when the MBean is
   * unavailable or the service reference is not found; whatever list the MBean returns is passed
   * through unchanged.
   */
  public static List<AlertRule> getAlertRules(String serviceName,
      HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    List<AlertRule> rules = new ArrayList<AlertRule>();
    AlertRuleConfigurationMBean alertMBean = JMXHelper
        .getAlertRuleConfigurationMBean(sessionId, request);
    if (alertMBean != null) {
      Ref serviceRef = null;
      // Parsing happens outside the try block, so a failure to parse the global name propagates to
      // the caller instead of producing an empty list.
      serviceRef = Ref.parseGlobalName(serviceName);
      try {
        rules = alertMBean.getAlertRules(serviceRef);
      } catch (NotFoundException e) {
        return rules;
      }
    }
    return rules;
  }

  /**
   * Converts each rule into a form bean, numbering them from 0 in the order the MBean returned
   * them, and stamps the service global name on each form.
   */
  public static List<AlertRuleDetailsForm> getAllRulesForService(
      String serviceGlobalName, HttpServletRequest request) throws Exception {
    List<AlertRuleDetailsForm> alertRules = new ArrayList<AlertRuleDetailsForm>();
    List<AlertRule> rules = getAlertRules(serviceGlobalName, request);
    // Guards against a null list coming straight from the MBean.
    if (rules != null) {
      int seqNo = 0;
      // The short date pattern with a four-digit year is resolved once for the request locale and
      // reused for every rule's expiration date.
      String formatStr = OSBDateFormatter.getShortDateWith4yrPattern(request
          .getLocale());
      for (AlertRule rule : rules) {
        AlertRuleDetailsForm form = loadAlertRuleForm(rule, seqNo, formatStr,
            request);
        form.setServiceName(serviceGlobalName);
        alertRules.add(form);
        seqNo++;
      }
    }
    return alertRules;
  }

  /**
   * Copies rule fields into a new form; start and end times are each split into a marker-less time
   * string and an "AM"/"PM" value, and a null time yields null for both fields.
   */
  public static AlertRuleDetailsForm loadAlertRuleForm(AlertRule rule,
      int seqNo, String formatStr, HttpServletRequest request) {
    AlertRuleDetailsForm form = new AlertRuleDetailsForm();
    form.setRuleName(rule.getName());
    form.setRuleDesc(rule.getDescription());
    form.setRuleEnabled(rule.getEnabled());

    form.setRuleStartTime(getTimeString(rule.getStartTime(), request));
    form.setRuleStartTimeAmPm(getAmPm(rule.getStartTime(), request));
    form.setRuleEndTime(getTimeString(rule.getEndTime(), request));
    form.setRuleEndTimeAmPm(getAmPm(rule.getEndTime(), request));

    // Only a non-null expiration date is formatted, so the form keeps null for rules that never
    // expire.
    form.setRuleExpirationDate(rule.getExpirationDate() == null ? null
        : getDateString(rule.getExpirationDate(), formatStr));
    // Frequency and severity are converted with toString, so both must be present on the rule.
    form.setRuleAlertFrequency(rule.getAlertFrequency().toString());
    form.setRuleAlertSeverity(rule.getAlertSeverity().toString());
    form.setStopProcessing(rule.getStopProcessing());
    form.setSeqNo(seqNo);
    form.setAlertSummary(rule.getAlertSummary());

    // The destination is copied only when both the destination and its reference exist; otherwise
    // the form keeps its default.
    if (rule.getAlertDestination() != null && rule.getAlertDestination().getRef() != null)
      form.setAlertDestination(rule.getAlertDestination().getRef());

    // Keeps the original rule object on the form so later steps can reach its conditions and
    // actions.
    form.setAlertRule(rule);
    return form;
  }

  /**
   * Returns null when the MBean is unavailable, the service does not exist, or any exception
   * occurs, since the catch block swallows everything.
   */
  public static AlertRule getAlertRule(String serviceName, String ruleId,
      HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    AlertRule rule = null;
    AlertRuleConfigurationMBean alertMBean = JMXHelper
        .getAlertRuleConfigurationMBean(sessionId, request);
    if (alertMBean != null) {
      try {
        // Checking existence first means a missing service yields null without asking the MBean
        // for the rule.
        if (serviceExists(serviceName, request))
          rule = alertMBean.getAlertRule(Ref.parseGlobalName(serviceName),
              ruleId);
      } catch (Exception e) {
      }
    }
    return rule;
  }

  /**
   * Deletes the given rule ids one by one in array order; a null array returns before any MBean
   * lookup.
   */
  public static void deleteAlertRules(String serviceName,
      String[] ruleIdsToDelete, HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    if (ruleIdsToDelete == null) {
      return;
    }
    Ref serviceRef = null;
    serviceRef = Ref.parseGlobalName(serviceName);
    AlertRuleConfigurationMBean alertMBean = JMXHelper
        .getAlertRuleConfigurationMBean(sessionId, request);
    if (alertMBean != null) {
      for (String ruleId : ruleIdsToDelete) {
        try {
          alertMBean.deleteAlertRule(serviceRef, ruleId);
        } catch (Exception e) {
          // The first failure is rethrown unchecked with the original as cause, so ids after the
          // failing one are not attempted.
          throw new RuntimeException(e.getMessage(), e);
        }
      }
    }
  }

  /**
   * Single-rule variant of deleteAlertRules: a null name does nothing, and an MBean failure is
   * rethrown as a RuntimeException.
   */
  public static void deleteAlertRule(String serviceName, String ruleName,
      HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    if (ruleName == null) {
      return;
    }
    Ref serviceRef = null;
    serviceRef = Ref.parseGlobalName(serviceName);
    AlertRuleConfigurationMBean alertMBean = JMXHelper
        .getAlertRuleConfigurationMBean(sessionId, request);
    if (alertMBean != null) {
      try {
        alertMBean.deleteAlertRule(serviceRef, ruleName);
      } catch (Exception e) {
        throw new RuntimeException(e.getMessage(), e);
      }
    }
  }

  /**
   * Formats the calendar's instant with a new SimpleDateFormat in the JVM's default locale and
   * time zone; any exception, such as an invalid pattern or a null date, yields null.
   */
  public static String getDateString(Calendar date, String formatStr) {
    try {
      Date date2 = date.getTime();
      DateFormat df = new SimpleDateFormat(formatStr);
      return df.format(date2);
    } catch (Exception ex) {
      // Should never happen
      return null;
    }
  }

  /**
   * Same as the Calendar overload but takes the Date directly; failures also yield null.
   */
  public static String getDateString(Date date, String formatStr) {
    try {
      SimpleDateFormat df = new SimpleDateFormat(formatStr);
      return df.format(date);
    } catch (Exception ex) {
      // Should never happen
      return null;
    }
  }

  /**
   * Joins a time string and its marker back into a Date; "24" selects the 24-hour pattern, any
   * other value is appended after a space and parsed with English markers, so "9:30" with "PM" is
   * parsed as "9:30 PM".
   */
  public static Date parseTime(String time, String ampm,
      HttpServletRequest request) {
    try {
      if ("24".equals(ampm)) {
        SimpleDateFormat df = new SimpleDateFormat(
            OSBDateFormatter.SHORT_TIME_24_HOUR_FORMAT);
        // Non-lenient parsing rejects out-of-range fields instead of rolling them over; a parse
        // failure lands in the catch block and returns null.
        df.setLenient(false);
        return df.parse(time);
      } else {
        SimpleDateFormat df = new SimpleDateFormat(
            OSBDateFormatter.SHORT_TIME_FORMAT, Locale.ENGLISH);
        df.setLenient(false);
        return df.parse(time + " " + ampm);
      }
    } catch (Exception ex) {
      // Should never happen given validation
      return null;
    }
  }

  /**
   * Formats only the time without an AM/PM marker; getAmPm supplies the marker separately, and a
   * null calendar yields null.
   */
  public static String getTimeString(Calendar cal, HttpServletRequest request) {
    if (cal != null) {
      DateFormat df = new SimpleDateFormat(
          OSBDateFormatter.SHORT_TIME_NO_MARKER_FORMAT);
      // Giving the formatter the rule's own calendar makes it use that calendar's time zone, so
      // the shown time matches the stored fields.
      df.setCalendar(cal);
      return df.format(cal.getTime());
    } else {
      return null;
    }
  }

  /**
   * Returns "AM" or "PM" for the calendar's time, or null for a null calendar.
   */
  public static String getAmPm(Calendar cal, HttpServletRequest request) {
    if (cal != null) {
      // Format with the US locale so the marker is always "AM" or "PM"
      DateFormat df = new SimpleDateFormat(
          OSBDateFormatter.SHORT_TIME_FORMAT, Locale.US);
      df.setCalendar(cal);
      String dateString = df.format(cal.getTime());
      // Any formatted string not ending in "AM" is reported as "PM".
      if (dateString.endsWith("AM")) {
        return "AM";
      }
      return "PM";
    } else {
      return null;
    }
  }

  /**
   * Delegates to AlertRuleConditionFormatter; any exception is logged through Utils.debug and the
   * method returns null, which callers then store as the formatted text.
   */
  public static String getFormattedCondDescription(HttpServletRequest req, MonitoringConditionType mctype) {

    try {
      JMXHelper.getSessionForCurrentUser();
      String formattedCond = AlertRuleConditionFormatter.getFormattedDescription(mctype, req);
      return formattedCond;
    } catch (Exception ex) {
      Utils.debug(ex);
      return null;
    }
  }

  /**
   * Asks the alert-rule MBean to describe the action's configuration XML for the given provider
   * type in the request's locale; exceptions propagate to the caller.
   */
  public static String getFormattedActionDescription(HttpServletRequest req, BaseActionType action, String providerType) throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    AlertRuleConfigurationMBean bean = JMXHelper.getAlertRuleConfigurationMBean(sessionId, req);
    String formattedActionDesc = bean.getFormattedActionDescription(action.getConfig(), providerType, req.getLocale());
    return formattedActionDesc;

  }

  /**
   * Returns the string form of a new java.rmi.server.UID, which is unique with respect to the host
   * that generates it.
   */
  public static String generateUniqueId() {
    UID uid = new UID();
    return uid.toString();
  }

  /**
   * Looks up the service's statistics info through the service configuration MBean and turns it
   * into select options; a missing service is logged and yields null.
   */
  public static TransportUIFactory.Option[] getMetricsForService(
      String serviceName, HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    Ref serviceRef = null;
    serviceRef = Ref.parseGlobalName(serviceName);
    ServiceConfigurationMBean svcmbean = JMXHelper
        .getServiceConfigurationMBean(sessionId, request);
    ResourceStatInfo statInfo = null;
    try {
      statInfo = svcmbean.getStatInfo(serviceRef);
    } catch (NotFoundException e) {
      Utils.debug(e);
      return null;
    }

    // The overload taking ResourceStatInfo builds, filters, names and sorts the options; only its
    // option array is returned here.
    TransportUIFactory.SelectObject uiObject = AlertRuleHelper.getMetricsForService(statInfo,
        request.getLocale());
    TransportUIFactory.Option[] options = null;
    if (uiObject != null) {
      options = uiObject.getOptions();
    }
    return options;

  }

  /**
   * Returns the MBean's validation message for the condition; processAlertRuleCondition treats
   * null or an empty string as valid.
   */
  public static String validateCondition(HttpServletRequest request,
      Ref serviceRef, BaseConditionType conditionConfig) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    AlertRuleConfigurationMBean bean = JMXHelper
        .getAlertRuleConfigurationMBean(sessionId, request);
    String errorMsg = bean.validateCondition(serviceRef, conditionConfig);
    return errorMsg;
  }

  /**
   * Returns the action-provider options the MBean builds for the request locale, or null when it
   * returns no select object.
   */
  public static TransportUIFactory.Option[] getActionProviders(
      HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    AlertRuleConfigurationMBean bean = JMXHelper
        .getAlertRuleConfigurationMBean(sessionId, request);
    TransportUIFactory.SelectObject object = bean.getActionProviders(request.getLocale());
    TransportUIFactory.Option[] options = null;
    if (object != null) {
      options = object.getOptions();
    }
    return options;
  }

  /**
   * Looks up a single action provider by name through the alert-rule MBean and returns whatever it
   * gives back.
   */
  public static ActionProvider getActionProvider(HttpServletRequest request,
      String providerName) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    AlertRuleConfigurationMBean bean = JMXHelper
        .getAlertRuleConfigurationMBean(sessionId, request);
    ActionProvider actionProvider = null;
    actionProvider = bean.getActionProvider(providerName);
    return actionProvider;
  }

  /**
   * Gets the current user's session and delegates; any exception is logged and 0 is returned, so 0
   * means either a zero interval or a failed lookup.
   */
  public static long getAggregationIntervalForService(
      HttpServletRequest request, String serviceName) {
    long interval = 0;
    try {
      String sessionId = JMXHelper.getSessionForCurrentUser();
      interval = getAggregationIntervalForService(
    		  request, serviceName, sessionId);
    } catch (Exception ex) {
      Utils.debug(ex);
    }
    return interval;
  }


  /**
   * Reads the interval through ServiceHelper; exceptions are logged and swallowed, leaving the
   * result 0.
   */
  public static long getAggregationIntervalForService(
      HttpServletRequest request, String serviceName, String sessionId) {
    long interval = 0;
    try {
      interval = ServiceHelper.getAggregationInterval(request,serviceName,sessionId);
    } catch (Exception ex) {
      Utils.debug(ex);
    }
    return interval;
  }

  /**
   * Keeps only options whose type string equals the function's type; for example an average
   * function maps to "interval", so only options typed "interval" survive, in their original
   * order.
   */
  public static TransportUIFactory.Option[] getValidStatsForFunction(TransportUIFactory.Option[] stats, String function) {
    String functionType = null;
    functionType = getFunctionType(function);

    // select the valid stats for this function type
    ArrayList<TransportUIFactory.Option> valid_stats = new ArrayList<TransportUIFactory.Option>();
    for (TransportUIFactory.Option opt : stats)
      if (opt.getType().equals(functionType))
        valid_stats.add(opt);

    return valid_stats.toArray(new TransportUIFactory.Option[valid_stats.size()]);
  }

  /**
   * Compares case-insensitively; the status function maps to "status", min, max and average map to
   * "interval", and every other value, including unknown ones, maps to "count". The argument must
   * be non-null.
   */
  public static String getFunctionType(String function) {
    String functionType = null;
    // The 'type' attribute of the stat is the function type
    if (function.equalsIgnoreCase(AlertRuleConstants.FUNC_STATUS))
      functionType = "status";
    else if (function.equalsIgnoreCase(AlertRuleConstants.FUNC_MIN)
           	|| function.equalsIgnoreCase(AlertRuleConstants.FUNC_MAX)
           	|| function.equalsIgnoreCase(AlertRuleConstants.FUNC_AVG) )
      functionType = "interval";
    else
      functionType = "count";

    return functionType;
  }

  /**
   * Builds the alerts portlet page URL pointing at the view-conflicts action path, with empty
   * parameter strings.
   */
  public static String getReturnUrl(HttpServletRequest request) {
    String url = ActionUrl.getPageURL(request,
        AlertRuleConstants.ALERTS_PORTLET_DEFINITION,
        AlertRuleConstants.ALERTS_PORTLET_NAME, Actions.VIEW_CONFLICTS
            .getActionPathWithPrefix(), "", "");
    return url;
  }

  /**
   * Builds the alert detail page URL with no parameters, then appends alertId as a request
   * parameter.
   */
  public static String getAlertDetailsUrl(HttpServletRequest request,
      String alertId) {
    String url = ActionUrl.getPageURL(request, "alertDetailPage",
        "alertDetailPortlet",
        "/com/bea/alsb/console/dashboard/pageflow/alert/showAlertDetail",
        new String[] {}, new String[] {});
    url = Utils.addParameter(url, "alertId", alertId);
    return url;
  }

  /**
   * Parses the global name and delegates to the Ref overload.
   */
  public static boolean serviceExists(String serviceName,
      HttpServletRequest request) {
    return serviceExists(Ref.parseGlobalName(serviceName), request);
  }

  /**
   * Supplies the current user's session id and delegates to the three-argument overload.
   */
  public static boolean serviceExists(Ref serviceRef, HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    return serviceExists(sessionId, serviceRef, request);
  }

  /**
   * Existence is decided by the config MBean for the given session.
   */
  public static boolean serviceExists(String sessionId, Ref serviceRef,
      HttpServletRequest request) {
    return JMXHelper.getConfigMBean(sessionId, request).exists(serviceRef);
  }

  /**
   * Resets finishable to false, then sets it true only when the session's conditions map holds
   * exactly one entry; a map with 0 or 2 entries leaves the wizard unfinishable.
   */
  public static void changeFinishButtonStatus(HttpServletRequest request) {
    HttpSession session = request.getSession();
    AlertRuleObject alertRule = (AlertRuleObject) session
        .getAttribute("object");
    alertRule.setFinishable(false);
    HashMap map = (HashMap) session.getAttribute("conditions_map");

    if (map.size() == 1) {
      alertRule.setFinishable(true);
    }
  }

  /*
   * This function determines which of the delimiter characters is in the
   * input string. Input string can have a date in either of these formats
   * MM.dd.yyyy, MM-dd-yyyy ,MM/dd/yyyy,MM.dd.yy,MM-dd-yy ,MM/dd/yy
   *  2-digit, 4-digit year values: both allowed
   *  The null character is returned if no valid delimiter character is found
   * 
   * This function assumes that the string sent is a valid date like
   * MM.dd.yy or MM/dd/yy ,It cannot differentiate between a invalid input
   * string and a valid input string
   */
  public static char getDelimiterChar(String str) {
    // Delimiters are tried in the order '.', '-', '/', and the first one found decides the result:
    // "12.31-2020" returns 0 because '.' appears only once, while "12/31/2020" returns '/'.
    String delimiters = ".-/";
    int index, index2;
    for (int i = 0; i < delimiters.length(); i++) {
      // Finds first occurrence of the delimiter
      if ((index = str.indexOf(delimiters.charAt(i))) != -1)
      {
        // the delimiter must occur a second time, otherwise the input is invalid
        if ((index2 = str.substring(index + 1).indexOf(delimiters.charAt(i))) != -1)
        {
          return delimiters.charAt(i); // character is valid delimiter
        } else {
          return (char) 0; // invalid delimiter char
        }

      }
    }
    return (char) 0; // invalid delimiter char
  }

  /**
   * Requires exactly three delimiter-separated integers and checks no ranges, so "13/45/99"
   * passes; a wrong token count throws a plain Exception and a non-numeric token throws
   * NumberFormatException.
   */
  public static void doBasicDateValidation(String strDate, char delimiter)
      throws Exception {

    // StringTokenizer skips empty tokens, so "1//2/3" still counts as three tokens.
    StringTokenizer data = new StringTokenizer(strDate, String.valueOf(delimiter));

    if (data.countTokens() != 3) {
      throw new Exception();
    }

    Integer.parseInt(data.nextToken());

    Integer.parseInt(data.nextToken());

    Integer.parseInt(data.nextToken());

  }

  /**
   * Returns true if there is already a rule for this service with the specified rule name.
   */
  public static boolean ruleExists(String serviceName,
      HttpServletRequest request, String ruleName) {
    // Returns false when the MBean is unavailable, the rule is absent, or the lookup throws for
    // any reason, such as a missing service.
    String sessionId = JMXHelper.getSessionForCurrentUser();
    AlertRuleConfigurationMBean alertMBean = JMXHelper
        .getAlertRuleConfigurationMBean(sessionId, request);
    if (alertMBean != null) {
      Ref serviceRef = null;
      serviceRef = Ref.parseGlobalName(serviceName);
      try {
        // The rule name is passed as the rule key, matching how getAlertRule looks rules up by id.
        AlertRule alertRule = alertMBean.getAlertRule(serviceRef, ruleName);

        if (alertRule == null) {
          return false;
        }
        return true;

      } catch (Exception e) {
        // Not interested in exception stack
        return false;
      }
    }
    return false;
  }

  /**
   * Returns an empty string when the rule cannot be loaded or has no conditions; otherwise only
   * the first condition's interval is used.
   */
  public static String getAggregationIntervalForRule(String svcName,
      String ruleId, HttpServletRequest req) {
    String aggrInterval = "";
    AlertRule rule = AlertRuleHelper.getAlertRule(svcName, ruleId, req);
    if (rule == null)
      return aggrInterval;
    BaseConditionType[] conditions = rule.getConditionArray();
    if (conditions != null && conditions.length > 0) {
      MonitoringConditionType mcType = AlertRuleHelper
          .getTypedMonCond(conditions[0]);
      long interval = mcType.getAggregationInterval();
      // The interval is read as minutes and split into hours and minutes: 135 gives 2 hours and 15
      // minutes. The cast applies to interval before the division, so the long is narrowed to int
      // first.
      int hours = (int) interval / 60;
      int minutes = (int) interval % 60;
      aggrInterval = AlertRulesText.TEXT_AGGREGATION_INTERVAL.get(req,
          hours, minutes);
    }
    return aggrInterval;
  }

  /**
   * Same computation as the overload above, but from a rule already in hand; the rule must be
   * non-null.
   */
  public static String getAggregationIntervalForRule(AlertRule rule,
      HttpServletRequest req) {
    String aggrInterval = "";
    BaseConditionType[] conditions = rule.getConditionArray();
    if (conditions != null && conditions.length > 0) {
      MonitoringConditionType mcType = AlertRuleHelper
          .getTypedMonCond(conditions[0]);
      long interval = mcType.getAggregationInterval();
      int hours = (int) interval / 60;
      int minutes = (int) interval % 60;
      aggrInterval = AlertRulesText.TEXT_AGGREGATION_INTERVAL.get(req,
          hours, minutes);
    }
    return aggrInterval;
  }

  /**
   * Reparses the condition's generic configuration XML as a typed monitoring condition, producing
   * a new object; XML that fails to parse yields null.
   */
  public static MonitoringConditionType getTypedMonCond(BaseConditionType bcType) {
    try {
      return MonitoringConditionType.Factory.parse(bcType.getConfig()
          .toString());
    } catch (XmlException e) {
      // Ignore
    }
    return null;
  }

  /**
   * Does nothing when the MBean is unavailable; rename failures propagate as exceptions.
   */
  public static void renameAlertRule(HttpServletRequest request,
      String serviceName, String oldName, String newName) throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    Ref serviceRef = Ref.parseGlobalName(serviceName);
    AlertRuleConfigurationMBean alertMBean = JMXHelper
        .getAlertRuleConfigurationMBean(sessionId, request);
    if (alertMBean != null) {
      alertMBean.renameAlertRule(serviceRef, oldName, newName);
    }
  }

  /**
   * Each entry in allItems must contain "#ruleNameSeperator#", and the rule name is the text
   * before it; an entry without the marker makes substring throw. Selected entries are enabled and
   * the rest disabled.
   */
  public static void updateAlertRuleState(HttpServletRequest request,
      String serviceName, String[] allItems, String[] selectedItems)
      throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    AlertRuleConfigurationMBean alertMBean = JMXHelper
        .getAlertRuleConfigurationMBean(sessionId, request);
    if (alertMBean != null) {
      Ref ref = Ref
          .parseGlobalName(serviceName);

      ArrayList<String> eAlertList = new ArrayList<String>();
      ArrayList<String> dAlertList = new ArrayList<String>();

      // Remap the selected and unselected items to enable/disable alert list
      // rules
      for (String item : allItems) {
        boolean isSelected = false;
        // A null selection marks every item unselected, so all listed rules are disabled.
        if (selectedItems != null) {
          for (String selectedItem : selectedItems) {
            // Matching uses the full item string, marker and suffix included; for
            // ["A#ruleNameSeperator#1", "B#ruleNameSeperator#2"] with the first selected, A is
            // enabled and B disabled.
            if (item.equals(selectedItem)) {
              isSelected = true;
              break;
            }
          }
        }
        String ruleName = item.substring(0, item
            .indexOf("#ruleNameSeperator#"));
        if (isSelected == true) {
          eAlertList.add(ruleName);
        } else {
          dAlertList.add(ruleName);
        }
      }

      // Enabling runs before disabling, and each MBean call is skipped when its list is empty.
      if (eAlertList.size() > 0) {
        alertMBean.enableOrDisableAlertRules(ref, eAlertList, true);
      }

      if (dAlertList.size() > 0) {
        alertMBean.enableOrDisableAlertRules(ref, dAlertList, false);
      }
    }
  }

  /**
   * Validates the wizard's single condition and stores it on the session's AlertRuleObject; every
   * rejection puts an error StatusMessage in the "statusmessage" request attribute and returns
   * false.
   */
  public static boolean processAlertRuleCondition(HttpServletRequest request) {
    HttpSession session = request.getSession();
    AlertRuleObject alertRule = (AlertRuleObject) session
        .getAttribute("object");
    HashMap map = (HashMap) session.getAttribute("conditions_map");

    String msg;
    ArrayList<AlertRuleConditionObject> condList = (ArrayList<AlertRuleConditionObject>) session
        .getAttribute("conditions_list");

    // the usecase must ensure at least one condition expr is configured.
    // For this usecase we dont support more than one condition expr.

    if (condList.size() == 0) {
      // An empty condition list is rejected before the interval check, so that error is reported
      // first.
      msg = AlertRulesText.MSG_CONDITION_NOT_CONFIGURED.get(request);
      StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
      request.setAttribute("statusmessage", status);
      return false;
    } else if (condList.size() > 1) {
      // More than one condition expression is rejected, because expressions are not combined here.
      msg = AlertRulesText.MSG_CONDITIONS_NOT_COMBINED.get(request);
      StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
      request.setAttribute("statusmessage", status);
      return false;
    }

    // check if aggr interval is 0.
    if (((Long) session
        .getAttribute("aggr_interval")).longValue() == 0) {
      // The session's "aggr_interval" must hold a Long; zero is rejected.
      msg = AlertRulesText.MSG_ZERO_AGGREGATION_INTERVAL.get(request);

      StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
      request.setAttribute("statusmessage", status);
      return false;
    }

    // After the checks above the list holds exactly one condition, so this branch always runs
    // here.
    if (condList.size() == 1) {
      AlertRuleConditionObject cond = condList
          .get(0);
      // A description is generated only when Utils.nullify yields null for the cached text, and
      // the result is cached on the condition object.
      String formattedText = Utils.nullify(cond.getFormattedText());
      if (formattedText == null) {

        Object expr = map.get(cond.getId());
        // Only monitoring and status expressions get a generated description; any other expression
        // type, such as a logical one, leaves formattedText null, which is then stored.
        if (expr instanceof MonCondExprType) {
          MonCondExprType expression = (MonCondExprType) expr;
          MonitoringConditionType mc = MonitoringConditionType.Factory
              .newInstance();
          mc.setMonCondExpr(expression);
          formattedText = AlertRuleHelper.getFormattedCondDescription(request, mc);
        } else if (expr instanceof StatusCondExprType) {
          StatusCondExprType expression = (StatusCondExprType) expr;
          MonitoringConditionType mc = MonitoringConditionType.Factory
              .newInstance();
          mc.setStatusCondExpr(expression);
          formattedText = AlertRuleHelper.getFormattedCondDescription(request, mc);
        }

        cond.setFormattedText(formattedText);
      }

      alertRule.setFormattedCondition(cond.getFormattedText());

      Long interval = (Long) session
          .getAttribute("aggr_interval");

      BaseConditionType condition = null;
      // The map entry is rebuilt into a fresh monitoring condition carrying the session's
      // aggregation interval, and its runtime type picks which expression setter is used.
      XmlObject obj = (XmlObject) map
          .get(cond.getId());
      MonitoringConditionType monCond = MonitoringConditionType.Factory
          .newInstance();
      monCond.setAggregationInterval(interval.longValue());

      if (obj instanceof MonCondExprType) {
        monCond.setMonCondExpr((MonCondExprType) obj);

      } else if (obj instanceof StatusCondExprType) {
        monCond.setStatusCondExpr((StatusCondExprType) obj);

      } else if (obj instanceof LogicalExprType) {

        monCond.setLogicalExpr((LogicalExprType) obj);

      }
      // Wraps the typed condition in a generic condition with type "statistics", the form the
      // MBean validates and the rule stores.
      condition = BaseConditionType.Factory.newInstance();
      condition.setType("statistics");
      condition.setConfig(monCond);

      // The service being edited comes from the "view_object" session attribute, whose name is a
      // global name.
      AlertRuleViewObject viewObj = (AlertRuleViewObject) request
          .getSession().getAttribute("view_object");
      String serviceName = viewObj.getName();
      Ref serviceRef = Ref.parseGlobalName(serviceName);

      // A non-empty message from the MBean is shown to the user as the error, and the condition is
      // not stored.
      String errorStr = validateCondition(request, serviceRef, condition);
      if ((errorStr != null) && (errorStr.length() > 0)) {
        StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, errorStr);
        request.setAttribute("statusmessage", status);
        return false;
      }
      // The condition is saved on the rule only after validation passes.
      alertRule.setCondition(condition);
    }
    return true;

  }

  /**
   * Builds select options whose value is a slash path, parent global name + "/" + local name + "/"
   * + stat name with dots turned into slashes, so stat "Transport.success-rate" on ref P/S becomes
   * "P/S/Transport/success-rate". Stats in STATS_EXCLUDED_FROM_DISPLAY are skipped.
   */
  public static TransportUIFactory.SelectObject getMetricsForService(
      ResourceStatInfo statInfo, Locale locale) {
    ArrayList<TransportUIFactory.Option> options = new ArrayList<TransportUIFactory.Option>();
    Ref ref = statInfo.getRef();

    String statPathPrefix = ref.getParentRef().getGlobalName() + '/'
        + ref.getLocalName();

    // add the success and failure rate statistics to those of the service
    Set<NonQualifiedStatDescriptor> sds = new HashSet<NonQualifiedStatDescriptor>(
        statInfo.getStatDescriptors());

    // The two rate statistics are added to a new HashSet copy, not to the collection returned by
    // statInfo, and they are still subject to the exclusion check below.
    sds.add(new NonQualifiedStatDescriptor(StatisticType.COUNT, "Transport.success-rate"));
    sds.add(new NonQualifiedStatDescriptor(StatisticType.COUNT, "Transport.failure-rate"));

    // HashSet iteration order is arbitrary; the sort below fixes the final order.
    for (NonQualifiedStatDescriptor sd : sds) {
      String statName = sd.getStatName();
      // exclude stats we dont want to display to the user
      if (STATS_EXCLUDED_FROM_DISPLAY.contains(statName))
        continue;
      // XmlBeans statistic type used for the option type
      com.bea.wli.statistics.resource.StatisticType.Enum oldStyleType = null;
      // Status statistics are given the COUNT type, so they share the count option type; an
      // unrecognized type aborts the whole list with IllegalArgumentException.
      switch (sd.getType()) {
        case COUNT:
          oldStyleType = com.bea.wli.statistics.resource.StatisticType.COUNT;
          break;
        case INTERVAL:
          oldStyleType = com.bea.wli.statistics.resource.StatisticType.INTERVAL;
          break;
        case STATUS:
          oldStyleType = com.bea.wli.statistics.resource.StatisticType.COUNT;
          break;
        default:
          throw new IllegalArgumentException("Statistic Type "
              + sd.getType() + " not recognized");
      }

      String statDisplayName = getDisplayName(statName, locale);

      // String.replace is literal, so every dot in the stat name becomes a path separator.
      String statPathOldStyle = statPathPrefix + '/'
          + statName.replace(DISPLAY_NAME_SEPARATOR, "/");

      TransportUIFactory.Option opt = new TransportUIFactory.Option(statPathOldStyle, statDisplayName,
          oldStyleType.toString());

      options.add(opt);
    }

    TransportUIFactory.Option[] optionArray = options.toArray(new TransportUIFactory.Option[options.size()]);

    // sort based on category, then by stat path
    Comparator<TransportUIFactory.Option> statDescComparator = new Comparator<TransportUIFactory.Option>() {
      // Orders by category first and then lexically by the full option value, so all Transport
      // options precede Router, Security and the rest.
      public int compare(TransportUIFactory.Option d1, TransportUIFactory.Option d2) {
        String val1 = d1.getValue();
        String val2 = d2.getValue();
        int diff = getCategory(val1) - getCategory(val2);
        if (diff != 0)
          return diff;
        return val1.compareTo(val2);
      }

      // The checks run on the whole option path, prefix included, and the first match wins: a
      // value containing both "Transport" and "Router" gets category 0.
      private int getCategory(String statName) {
        if (statName.contains("Transport"))
          return 0;
        if (statName.contains("Router"))
          return 1;
        if (statName.contains("Security"))
          return 2;
        return 3;
      }

    };

    Arrays.sort(optionArray, statDescComparator);

    // The first sorted option is preselected, so at least one option must remain after filtering
    // or the array access fails.
    String selected = optionArray[0].getValue();
    return TransportUIFactory.createSelectObject(optionArray, selected, 0, false);
  }

  /**
   * Splits the stat name on dots, trims leading components depending on how StatConstants
   * classifies the name, and appends the localized last component; the route-node check runs
   * before the pipeline check within router stats.
   */
  private static String getDisplayName(String statName, Locale locale) {
    String[] statNameComponents = statName.split("\\.");
    int numComponents = statNameComponents.length;
    String statSuffix = statNameComponents[statNameComponents.length - 1];
    String statPrefix = null;
    if (StatConstants.isTransportStat(statName)) {
      // drop the leading component
      statPrefix = join(statNameComponents, 1, numComponents - 1, DISPLAY_NAME_SEPARATOR);
    } else if (StatConstants.isOperationStat(statName)) {
      // keep the whole prefix
      statPrefix = join(statNameComponents, 0, numComponents - 1, DISPLAY_NAME_SEPARATOR);
    } else if (StatConstants.isRouterStat(statName)) {
      if (StatConstants.isRouteNodeStat(statName)) {
        // drop the two leading components
        statPrefix = join(statNameComponents, 2, numComponents - 1, DISPLAY_NAME_SEPARATOR);
      } else if (StatConstants.isPipelineStat(statName)) {
        statPrefix = join(statNameComponents, 2, numComponents - 1, DISPLAY_NAME_SEPARATOR);
      } else {
        // drop the leading component
        statPrefix = join(statNameComponents, 1, numComponents - 1, DISPLAY_NAME_SEPARATOR);
      }
    } else if (StatConstants.isSecurityStat(statName)) {
      statPrefix = join(statNameComponents, 2, numComponents - 1, DISPLAY_NAME_SEPARATOR);
    } else {
      // keep the whole prefix
      statPrefix = join(statNameComponents, 0, numComponents - 1, DISPLAY_NAME_SEPARATOR);
    }
    String localizedStatSuffix = _getLocalizedName(statSuffix, locale);
    // An empty prefix avoids a leading separator: a two-component transport stat joins indices 1
    // to 1, giving an empty prefix, so only the localized suffix remains.
    String displayName = (statPrefix.length() == 0) ? localizedStatSuffix : statPrefix + DISPLAY_NAME_SEPARATOR
        + localizedStatSuffix;

    return displayName;
  }

  /**
   * Joins the half-open range from startIndex up to but not including endIndex, with the separator
   * only between elements: join(["a","b","c"], 0, 2, ".") gives "a.b", and startIndex >= endIndex
   * gives "".
   */
  public static String join(String[] s, int startIndex, int endIndex, String separator) {
    StringBuilder b = new StringBuilder();
    for (int i = startIndex; i < endIndex; i++) {
      if (i > startIndex)
        b.append(separator);
      b.append(s[i]);
    }
    return b.toString();
  }

  /**
   * Matches the suffix exactly; response-time and elapsed-time share one label, and any unlisted
   * suffix is returned unchanged.
   */
  private static String _getLocalizedName(String srcString, Locale locale) {
    if (srcString.equals("message-count"))
      return AlertRulesText.MESSAGE_COUNT.getAppend(locale, "", "");
    else if (srcString.equals("error-count"))
      return AlertRulesText.ERROR_COUNT.getAppend(locale, "", "");
    else if (srcString.equals("failover-count"))
      return AlertRulesText.FAILOVER_COUNT.getAppend(locale, "", "");
    else if (srcString.equals("response-time")
        || srcString.equals("elapsed-time"))
      return AlertRulesText.RESPONSE_TIME.getAppend(locale, "", "");
    else if (srcString.equals("validation-errors"))
      return AlertRulesText.VALIDATION_ERROR.getAppend(locale, "", "");
    else if (srcString.equals("wss-error"))
      return AlertRulesText.WSS_ERROR.getAppend(locale, "", "");
    else if (srcString.equals("success-rate"))
      return AlertRulesText.SUCCESS_RATE.getAppend(locale, "", "");
    else if (srcString.equals("failure-rate"))
      return AlertRulesText.FAILURE_RATE.getAppend(locale, "", "");
    else if (srcString.equals("throttling-time"))
      return AlertRulesText.THROTTLING_TIME.getAppend(locale, "", "");
    else if (srcString.equals("cache-hit-count"))
      return AlertRulesText.CACHE_HIT_COUNT.get(locale);
    else
      return srcString;
  }

  /**
   * True only when the parsed reference's type id equals "ProxyService" exactly.
   */
  public static boolean isProxyService(String globalName) {
    Ref ref = Ref.parseGlobalName(globalName);
    if(ref.getTypeId().equals("ProxyService"))
      return true;
    return false;
  }

  /**
   * Compares the end of the slash-form stat name with the four URI status constants, each with
   * dots turned into slashes, in the order all-offline, all-online, any-offline, any-online; the
   * first match picks the localized label.
   */
  public static String getDisplayNameForStatname(HttpServletRequest request,
      String statName) {
    String result = null;
    String derivedStatname = null;

    derivedStatname = AlertRuleConstants.TRANSPORT_URI_ALL_OFFLINE;
    // Replacing the display name . separator with / here.
    derivedStatname = derivedStatname.replace(DISPLAY_NAME_SEPARATOR, "/");
    AlertRulesText displayName = null;

    if (statName.endsWith(derivedStatname)) {
      displayName = AlertRulesText.ALL_URI_OFFLINE;

    } else {
      derivedStatname = AlertRuleConstants.TRANSPORT_URI_ALL_ONLINE;
      derivedStatname = derivedStatname.replace(DISPLAY_NAME_SEPARATOR, "/");
      if (statName.endsWith(derivedStatname)) {
        displayName = AlertRulesText.ALL_URI_ONLINE;

      } else {
        derivedStatname = AlertRuleConstants.TRANSPORT_URI_ANY_OFFLINE;
        derivedStatname = derivedStatname.replace(DISPLAY_NAME_SEPARATOR, "/");
        if (statName.endsWith(derivedStatname)) {
          displayName = AlertRulesText.ANY_URI_OFFLINE;

        } else {
          derivedStatname = AlertRuleConstants.TRANSPORT_URI_ANY_ONLINE;
          derivedStatname = derivedStatname.replace(DISPLAY_NAME_SEPARATOR, "/");
          if (statName.endsWith(derivedStatname)) {
            displayName = AlertRulesText.ANY_URI_ONLINE;

          } else {
            // abnormal
            result = "*ERROR* :invalid statistic name--> " + statName;
            return result;
          }
        }
      }
    }
    result = displayName.get(request);
    return result;
  }

  /**
   * Cuts the string at the last ".status" and drops everything from there on: "a/b.status" gives
   * "a/b" and "x.status.y" gives "x". The input must contain ".status", otherwise substring is
   * given -1 and throws.
   */
  public static String stripDotStatus(String statistic) {

    String strDotStatus = ".status";
    int index = statistic.lastIndexOf(strDotStatus);
    return statistic.substring(0, index);

  }

  /**
   * @param amOrpm
   *          either "AM" or "PM"
   */
  public static String getAMPMLocalizedString(String amOrpm, Locale locale) {
    // Index 0 of the localized array is taken as the AM marker and index 1 as PM; any other input
    // returns "".
    String[] ampm = OSBDateFormatter.getAMPMLocalizedStrings(locale);
    if ("AM".equals(amOrpm))
      return ampm[0];
    if ("PM".equals(amOrpm))
      return ampm[1];
    return "";
  }

  /**
   * A status expression yields its URI-status label plus a localized "on all servers" or "on any
   * server" suffix; a monitoring expression yields the formatted value of the matching option in
   * the session's "statinfo" array, which must be present. No match, or any other type, yields "".
   */
  public static String getStatisticDisplayName(Object exprObj, HttpServletRequest request) {
    String lhsDisplayName = "";
    if (exprObj instanceof StatusCondExprType) {
      StatusCondExprType expression = (StatusCondExprType) exprObj;
      lhsDisplayName = AlertRuleHelper.getDisplayNameForStatname(request, expression.getLhs());
      StringBuffer whereToEvaluate = new StringBuffer();
      whereToEvaluate.append(" ");
      whereToEvaluate.append(expression.getEvaluateOnAllServers() ? AlertRulesText.ON_ALL_SERVERS.get(request)
          : AlertRulesText.ON_ANY_SERVER.get(request));

      lhsDisplayName = lhsDisplayName + whereToEvaluate;
    } else if (exprObj instanceof MonCondExprType) {
      MonCondExprType expression = (MonCondExprType) exprObj;
      TransportUIFactory.Option[] statinfoArray = (TransportUIFactory.Option[]) request.getSession().getAttribute("statinfo");
      for (TransportUIFactory.Option option : statinfoArray) {
        if (option.getValue().equals(expression.getLhs())) {
          lhsDisplayName = option.getFormattedValue();
          return lhsDisplayName;
        }
      }
    }

    return lhsDisplayName;
  }

}
