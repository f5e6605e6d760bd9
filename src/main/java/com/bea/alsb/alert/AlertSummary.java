/*
 * Serializable, reduced copy of an alert. It carries the ID, resource, severity, times, type,
 * summary text, rule name and annotation, but not the body, rule condition, server, domain or
 * destination. All fields are set once in the constructor and exposed by getters.
 */
package com.bea.alsb.alert;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.Date;

public class AlertSummary implements Serializable {
    private final String alertId;

    private final Ref resourceBoundTo;

    private final AlertSeverity severity;
    
    private final Date timestamp;
    
    private final Date lastEvaluationTime;

    private final AlertType type;
    
    private final String summary;
    
    private final String ruleName;
    
    private final String annotation;

    /**
     * Keeps the given Date objects themselves, so a caller that later changes them changes this
     * summary too.
     */
    public AlertSummary(String alertId, Ref resourceBoundTo, AlertSeverity severity,
                        Date timestamp, Date lastEvaluationTime, AlertType type, 
                        String summary, String ruleName, String annotation) {
        this.alertId          = alertId;
        this.resourceBoundTo  = resourceBoundTo;
        this.severity         = severity;
        this.timestamp        = timestamp;
        this.lastEvaluationTime = lastEvaluationTime;
        this.type             = type;
        this.summary          = summary;
        this.ruleName 		  = ruleName;
        this.annotation 	  = annotation;
    }

    public String getAlertID() {
        return alertId;
    }

    public Ref getResourceBoundTo() {
        return resourceBoundTo;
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

    public AlertType getAlertType() {
        return type;
    }

    public String getAlertSummary() {
        return summary;
    }
    
    public String getAlertRuleName() {
    	return ruleName;
    }
 
	/**
	 * Alert names the matching getter getAnnotation; this class uses getAlertAnnotation.
	 */
	public String getAlertAnnotation() {
		return annotation;
	}
}
