/*
 * Supplies the alert-rule listener with a service definition's SLA rules and switches. Rules are
 * converted one by one, with the service's aggregation interval as the default. Monitoring, SLA
 * alerting and the alerting level are read from the core entry, with defaults where elements are
 * absent.
 */
package com.bea.wli.sb.monitoring;

import com.bea.wli.config.resource.Metadata;
import com.bea.wli.monitoring.alert.AlertRule;
import com.bea.wli.sb.services.AlertType;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.operations.AlertSeverityLevel;
import com.oracle.xmlns.servicebus.monitoring.alert.AlertRuleType;

/**
 * The alert-rule listener of a service type (proxy or business services): the SLA alert rules of
 * a service definition, while its monitoring is enabled, and its SLA alerting (enabled, at level
 * normal, unless the service says otherwise).
 */
public class ServiceAlertRuleListener extends MonitoredAlertRuleListener<ServiceDefinition> {

    public ServiceAlertRuleListener(String serviceTypeId, MonitoringManager manager) {
        super(serviceTypeId, manager);
    }

    protected AlertRuleType[] getAlertRules(ServiceDefinition data, Metadata metadata) {
        // A definition without an alert rules element yields an empty array, not null.
        if (!data.isSetAlertRules()) {
            return new AlertRuleType[0];
        }
        ServiceEntry entry = data.getCoreEntry();
        // A condition without its own interval takes the service's monitoring interval. With no
        // monitoring element, it takes 1 minute.
        long interval = entry.isSetMonitoring() ? entry.getMonitoring().getAggregationInterval() : 1;
        AlertRule[] rules = data.getAlertRules().getAlertRuleArray();
        AlertRuleType[] result = new AlertRuleType[rules.length];
        for (int i = 0; i < rules.length; i++) {
            try {
                // The first rule that fails to convert aborts the whole array. The thrown
                // exception names the rule and the service's ref, and keeps the cause.
                result[i] = AlertRuleConverter.toAlertRuleType(rules[i], interval);
            } catch (Exception e) {
                throw new IllegalArgumentException("Alert rule " + rules[i].getName() + " of " + metadata.getRef()
                                                   + ": " + e.getMessage(), e);
            }
        }
        return result;
    }

    protected boolean isEnabled(ServiceDefinition data, Metadata metadata) {
        ServiceEntry entry = data.getCoreEntry();
        // Monitoring counts as off unless the monitoring element exists and its enabled flag is
        // true.
        return entry.isSetMonitoring() && entry.getMonitoring().getIsEnabled();
    }

    protected boolean isSlaAlertingEnabled(ServiceDefinition data, Metadata metadata) {
        ServiceEntry entry = data.getCoreEntry();
        // Alerting is on when the element is absent or has no enabled flag, so only an explicit
        // false turns it off.
        return !entry.isSetSlaAlerting() || !entry.getSlaAlerting().isSetIsEnabled()
               || entry.getSlaAlerting().getIsEnabled();
    }

    protected AlertSeverityLevel getSlaAlertingLevel(ServiceDefinition data, Metadata metadata) {
        AlertType alerting = data.getCoreEntry().isSetSlaAlerting() ? data.getCoreEntry().getSlaAlerting() : null;
        // Absent alerting defaults to normal. Otherwise the level's string form must match an
        // AlertSeverityLevel name, or valueOf throws IllegalArgumentException.
        return alerting == null ? AlertSeverityLevel.normal : AlertSeverityLevel.valueOf(alerting.getAlertLevel().toString());
    }
}
