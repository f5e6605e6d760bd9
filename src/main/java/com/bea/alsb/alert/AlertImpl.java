/*
 * Immutable Alert implementation holding every field the interface exposes, plus a record id. One
 * constructor takes every value as given. The other two create a fresh alert at the current
 * moment, one for an SLA rule and one for a pipeline; each generates a prefixed GUID as the alert
 * ID and sets the record id to -1. The fields are final and only read by the getters and toString.
 */
package com.bea.alsb.alert;

import com.bea.alsb.alert.util.AlertText;
import com.bea.alsb.alert.util.Guid;
import com.bea.wli.config.Ref;

import java.util.Date;
import java.util.Locale;

public class AlertImpl implements Alert {
    /**
     * Set to -1 by the SLA and pipeline constructors; the full constructor accepts any value.
     */
    private final long recordId;

    private final Date timestamp;

    private final String alertId;

    private final AlertType alertType;

    private final String serverName;
    
    private final String domainName;

    private final Ref resourceBoundTo;

    private final String ruleId;

    private final String ruleName;

    private final String ruleCondition;

    private final AlertSeverity severity;

    private final String annotation;

    private final String body;
    
    private final String summary;  

    private final Date lastEvaluationTime;
    
    private final Ref alertDestination;


    /**
     * Sets each field from its argument with no checks, so nulls pass through to the getters.
     */
    public AlertImpl(long recordId, Date timestamp, String alertId, AlertType alertType, String serverName,
                     String domainName,
                     Ref resourceBoundTo, String ruleId, String ruleName, String ruleCondition, AlertSeverity severity,
                     String annotation, String body, String summary, Date lastEvaluationTime, Ref alertDestination) {

        this.recordId = recordId;
        this.timestamp = timestamp;
        this.alertId = alertId;
        this.alertType = alertType;
        this.serverName = serverName;
        this.domainName = domainName;
        this.resourceBoundTo = resourceBoundTo;
        this.ruleId = ruleId;
        this.ruleName = ruleName;
        this.ruleCondition = ruleCondition;
        this.severity = severity;
        this.annotation = annotation;
        this.body = body;
        this.summary = summary;
        this.lastEvaluationTime = lastEvaluationTime;
        this.alertDestination = alertDestination;
    }
    
    
    /**
     * Builds an SLA alert. The ID is "sla_" followed by a new GUID, the type is SLA, and the
     * server name is the SLA_ALERT_SERVER_NAME text resolved for the JVM's default locale.
     */
    public AlertImpl(String rId, String rName,
                     String ruleCondition,
                     Ref resourceBoundTo, AlertSeverity severity, String body, String ann,
                     String summary,
                     String domainName,
                     Ref alertDestination) {
        this.alertId = SLA_ALERT_GUID_PREFIX + Guid.generateGuid();
        this.alertType = AlertType.SLA;
        this.serverName = AlertText.SLA_ALERT_SERVER_NAME.get(Locale.getDefault());
        this.ruleId = rId;
        this.ruleName = rName;
        this.ruleCondition = ruleCondition;
        this.resourceBoundTo = resourceBoundTo;
        this.severity = severity;
        this.timestamp = new Date();
        // The last evaluation time starts as the same Date object as the creation timestamp.
        this.lastEvaluationTime = this.timestamp;
        this.body = body;
        this.annotation = ann;
        this.summary = summary;
        this.domainName = domainName;
        this.alertDestination = alertDestination;

        recordId = -1L;
    }

    /**
     * Builds a pipeline alert with ID "pipeline_" plus a new GUID, type Pipeline and the caller's
     * server name. It has no rule, so the rule ID, name and condition getters return null.
     */
    public AlertImpl(String serverName,
                     Ref resourceBoundTo, AlertSeverity severity, String body, String annotation,
                     String summary,
                     String domainName,
                     Ref alertDestination) {
        this.alertId = PIPELINE_ALERT_GUID_PREFIX + Guid.generateGuid();
        this.alertType = AlertType.Pipeline;
        this.serverName = serverName;
        this.ruleId = null;
        this.ruleName = null;
        this.ruleCondition = null;
        this.resourceBoundTo = resourceBoundTo;
        this.severity = severity;
        this.timestamp = new Date();
        this.lastEvaluationTime = this.timestamp;
        this.body = body;
        this.annotation = annotation;
        this.summary = summary;
        this.domainName = domainName;
        this.alertDestination = alertDestination;

        recordId = -1L;
    }


    /**
     * Not part of the Alert interface; reachable only through an AlertImpl reference.
     */
    public long getRecordId() {
        return recordId;
    }

    public Ref getResourceBoundTo() {
        return resourceBoundTo;
    }

    public String getAlertID() {
        return alertId;
    }

    public String getAlertRuleID() {
        return ruleId;
    }

    public String getAlertRuleName() {
        return ruleName;
    }

    public AlertSeverity getAlertSeverity() {
        return severity;
    }

    public Date getAlertTimeStamp() {
        return timestamp;
    }

    public Date getLastEvaluationTime() {
        return lastEvaluationTime;
    }

    public String getAlertBody() {
        return body;
    }

    public String getAnnotation() {
        return annotation;
    }

    public AlertType getAlertType() {
        return alertType;
    }

    public String getServerName() {
        return serverName;
    }

    public String getDomainName() {

        return domainName;
    }

    public String getRuleCondition() {
        return ruleCondition;
    }

    public String getAlertSummary() {
        return summary;
    }

    public Ref getAlertDestination() {
        return alertDestination;
    }

    /**
     * Needs a non-null alertType and resourceBoundTo, since both are dereferenced and would throw
     * NullPointerException; other unset fields print as "null". The summary and destination are
     * left out.
     */
    @Override
    public String toString() {
        return "AlertImpl{" + "alertId='" + alertId + '\'' + ", alertType='" + alertType.toString() + '\'' +
               ", domainName='" + domainName + '\'' +
               ", serverName='" + serverName + "'" + ", ruleId='" + ruleId + '\'' + ", ruleName='"
               + ruleName + '\'' + ", severity='" + severity +
               '\'' + ", timestamp=" + timestamp + ", body='" + body
               + '\'' + ", annotation='" + annotation + '\'' +
               ", resourceBoundTo='" + resourceBoundTo.getGlobalName() + '\'' +
               ", lastEvaluationTime='" + lastEvaluationTime + '\'' +
               '}';
    }
}
