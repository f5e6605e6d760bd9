/*
 * Serializable read-only view of one raised alert, shared by SLA and pipeline alerts: the resource
 * and rule it concerns, its severity and text, its origin server and domain, its destination and
 * its timing.
 */
package com.bea.alsb.alert;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.Date;

public interface Alert extends Serializable {
    /**
     * Prefixes that AlertImpl puts before a generated GUID to form SLA and pipeline alert IDs.
     */
    static final String SLA_ALERT_GUID_PREFIX      = "sla_";
    static final String PIPELINE_ALERT_GUID_PREFIX = "pipeline_";

    public String      getAlertID();
    public Ref         getResourceBoundTo();
    public String      getAlertRuleName();
    public String      getAlertRuleID();
    public AlertSeverity getAlertSeverity();
    public Date        getAlertTimeStamp();
    public String      getAlertBody();
    public String      getAnnotation();
    public AlertType   getAlertType();
    public String      getServerName();
    public String      getDomainName();
    public String      getRuleCondition();
    public String      getAlertSummary();
    public Ref         getAlertDestination();
    public Date        getLastEvaluationTime();
}
