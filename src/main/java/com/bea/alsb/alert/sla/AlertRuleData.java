/*
 * Holds the settings of one alert rule bound to a resource, and resolves at construction the
 * statistics counters that record the alerts it fires. The constructor rejects missing required
 * values and replaces an empty summary with localized default text. It then picks severity
 * counters that depend on whether the rule is an SLA or a Pipeline alert. Apart from lastAlertId,
 * which callers set after alerts are raised, every field is fixed once the object exists.
 */
package com.bea.alsb.alert.sla;

import com.bea.alsb.alert.AlertSeverity;
import com.bea.alsb.alert.AlertStatConstants;
import com.bea.alsb.alert.AlertType;
import com.bea.alsb.alert.util.AlertText;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.StatisticsManager;
import com.bea.wli.monitoring.statistics.collection.StatUpdater;

import java.util.Locale;

public class AlertRuleData {
	/**
	 * Joins the resource's global name and the rule name in makeRuleId: a resource whose global
	 * name is A with rule r gives the id A/r.
	 */
	private static final String SEPERATOR = "/";

    private final Ref resourceBoundTo; 
    private final String ruleName;
    private final String description;
    private final AlertType alertType;
    private final String alertSummary;
    private final AlertSeverity alertSeverity;
    private final String conditionString;
    private final Ref alertDestRef;
    
    /**
     * The only mutable field; it stays null until setLastAlertId is called.
     */
    private String lastAlertId;
    /**
     * Counter for this rule's own severity, looked up under a stat name built from the severity
     * and the alert type.
     */
    private final StatUpdater.Counter severityCounter;
    /**
     * Counter shared by all severities of the same alert type (SLA or Pipeline).
     */
    private final StatUpdater.Counter severityAllCounter;
    /**
     * Counter fetched for both alert types under one name that does not depend on the type.
     */
    private final StatUpdater.Counter alsb25severityAllCounter;    

    
    public AlertRuleData(Ref resourceBoundTo, final AlertType alertType, String ruleName, String description, String alertSummary,
                         AlertSeverity alertSeverity, final String conditionStr, Ref alertDestRef, StatisticsManager statManager) {
        // Any of these four arguments being null throws IllegalArgumentException before any field
        // is assigned; description, condition string and destination may be null.
        assertNotNull("resource", resourceBoundTo);
        assertNotNull("alert type", alertType);
        assertNotNull("rule name", ruleName);
        assertNotNull("severity", alertSeverity);

        this.resourceBoundTo = resourceBoundTo;
        this.ruleName = ruleName;
        this.alertType = alertType;
        this.description = description;
        this.alertSeverity = alertSeverity;
        this.alertDestRef = alertDestRef;
        this.conditionString = conditionStr;
        // A null or zero-length summary becomes the localized default text for the JVM default
        // locale, chosen once here rather than per alert.
        if(alertSummary == null || alertSummary.length()==0) {
            this.alertSummary = AlertText.ALERT_TEXT.get(Locale.getDefault());
        }
        else {
            this.alertSummary = alertSummary;
        }

        // Counter lookup depends on the type: SLA and Pipeline stat names are built by different
        // helpers, each paired with its own all-severities counter.
        if(alertType == AlertType.SLA) {
            final String statName = AlertStatConstants.makeSLAAlertStatName(this.alertSeverity.toString());
            this.severityCounter = statManager.getCounterUpdater(resourceBoundTo, statName);
            this.severityAllCounter = statManager.getCounterUpdater(resourceBoundTo, AlertStatConstants.SLA_ALERT_SEVERITY_ALL_STR);
        }
        else if(alertType == AlertType.Pipeline) {
            final String statName = AlertStatConstants.makePipelineAlertStatName(this.alertSeverity.toString());
            this.severityCounter = statManager.getCounterUpdater(resourceBoundTo, statName);
            this.severityAllCounter = statManager.getCounterUpdater(resourceBoundTo, AlertStatConstants.PIPELINE_ALERT_SEVERITY_ALL_STR);
        }
        else {
        	// Any other alert type is rejected, so no instance can exist with its final counters
        	// unset.
        	throw new IllegalStateException();
        }

        this.alsb25severityAllCounter = statManager.getCounterUpdater(resourceBoundTo, AlertStatConstants.ALERT_SEVERITY_ALL_STR);
    }

    /**
     * The id depends only on the resource and the rule name, so two rules with the same name on
     * one resource produce the same id.
     */
    public static String makeRuleId(final Ref resource, String ruleName) {
        return resource.getGlobalName() + SEPERATOR + ruleName;
    }

    public String makeRuleId() {
        return makeRuleId(this.resourceBoundTo, this.ruleName);
    }
    
    
	public Ref getResourceBoundTo() {
    	return resourceBoundTo;
    }

	public String getRuleName() {
    	return ruleName;
    }

	public String getDescription() {
    	return description;
    }

	public AlertType getAlertType() {
    	return alertType;
    }

	public String getAlertSummary() {
    	return alertSummary;
    }

	public AlertSeverity getAlertSeverity() {
    	return alertSeverity;
    }

	public Ref getAlertDestRef() {
        return alertDestRef;
    }

	public StatUpdater.Counter getSeverityCounter() {
    	return severityCounter;
    }

	public StatUpdater.Counter getSeverityAllCounter() {
    	return severityAllCounter;
    }

	public StatUpdater.Counter getAlsb25severityAllCounter() {
    	return alsb25severityAllCounter;
    }

	public String getConditionString() {
        return conditionString;
    }

    /**
     * Shared null check that names the offending argument in the exception message.
     */
    private static void assertNotNull(String name, Object value) throws IllegalArgumentException {
        if (value == null) {
            throw new IllegalArgumentException("Value of '" + name + "' is null");
        }
    }

    public String getLastAlertId() {
        return lastAlertId;
    }

    public void setLastAlertId(String lastAlertId) {
        this.lastAlertId = lastAlertId;
    }
}
