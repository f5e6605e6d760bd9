package com.bea.wli.sb.monitoring;

import com.bea.alsb.alert.sla.ConditionManager;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType;
import com.oracle.xmlns.servicebus.monitoring.alert.AlertRuleType;

import java.util.Locale;

import org.apache.xmlbeans.XmlException;

/**
 * The text of an alert rule's condition, as alerts and the console show it (e.g. "Messages > 10").
 */
public final class ConditionFormatter {

    private ConditionFormatter() {
    }

    public static String format(MonitoringManager manager, AlertRuleType rule, Locale locale) throws XmlException {
        MonitoringConditionType condition = MonitoringConditionType.Factory.parse(rule.toString());
        return ConditionManager.getFormattedDescription(condition, locale);
    }
}
