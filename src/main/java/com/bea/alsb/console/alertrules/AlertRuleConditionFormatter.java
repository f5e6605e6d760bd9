package com.bea.alsb.console.alertrules;

import com.bea.alsb.alert.sla.ConditionManager;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType;

import javax.servlet.http.HttpServletRequest;

/**
 * The text of an alert rule's condition in the language of the request, as the alerting shows it.
 */
public class AlertRuleConditionFormatter {

  public static String getFormattedDescription(MonitoringConditionType condition, HttpServletRequest request) {
    return ConditionManager.getFormattedDescription(condition, request.getLocale());
  }
}
