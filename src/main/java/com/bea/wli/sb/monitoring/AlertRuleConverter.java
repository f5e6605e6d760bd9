package com.bea.wli.sb.monitoring;

import com.bea.alsb.alert.sla.ConditionManager;
import com.bea.wli.monitoring.alert.AlertRecurrenceEnum;
import com.bea.wli.monitoring.alert.AlertRule;
import com.bea.wli.monitoring.alert.BaseConditionType;
import com.oracle.xmlns.servicebus.monitoring.alert.AlertRuleType;

import java.math.BigInteger;

import org.apache.xmlbeans.XmlException;

/**
 * Turns an alert rule as the console and the services' configuration write it (a rule with a
 * "statistics" condition whose configuration is a monitoring condition) into the rule the
 * alert-rule listeners read: the monitoring condition with the rule's name, severity, recurrence,
 * active period and destination.
 */
public final class AlertRuleConverter {

    private AlertRuleConverter() {
    }

    /**
     * @param defaultAggregationInterval the interval (minutes) for a condition that names none:
     *        the service's aggregation interval
     */
    public static AlertRuleType toAlertRuleType(AlertRule rule, long defaultAggregationInterval) throws XmlException {
        BaseConditionType condition = null;
        for (BaseConditionType c : rule.getConditionArray()) {
            if (ConditionManager.PROVIDER_TYPE.equals(c.getType())) {
                condition = c;
                break;
            }
        }
        if (condition == null || condition.getConfig() == null) {
            throw new XmlException("Alert rule " + rule.getName() + " has no statistics condition");
        }
        AlertRuleType result = AlertRuleType.Factory.parse(condition.getConfig().xmlText());
        if (!result.isSetAggregationInterval()) {
            result.setAggregationInterval(defaultAggregationInterval);
        }
        result.setName(rule.getName());
        result.setSeverity(rule.getAlertSeverity().toString());
        result.setFrequency(BigInteger.valueOf(rule.getAlertFrequency() == AlertRecurrenceEnum.EVERY_TIME ? 1 : 2));
        result.setEnabled(!rule.isSetEnabled() || rule.getEnabled());
        result.setStopProcessing(rule.getStopProcessing());
        if (rule.isSetDescription()) {
            result.setDescription(rule.getDescription());
        }
        if (rule.isSetAlertSummary()) {
            result.setSummary(rule.getAlertSummary());
        }
        if (rule.isSetExpirationDate()) {
            result.setExpirationDate(rule.getExpirationDate());
        }
        if (rule.isSetStartTime()) {
            result.setStartTime(rule.getStartTime());
        }
        if (rule.isSetEndTime()) {
            result.setEndTime(rule.getEndTime());
        }
        if (rule.isSetAlertDestination()) {
            result.setAlertDestination(rule.getAlertDestination());
        }
        return result;
    }
}
