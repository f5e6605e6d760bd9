/*
 * Wraps one Alert in a fixed snapshot for dashboard display. The constructor copies the alert's
 * id, evaluation time, rule name and id, severity, type, body, annotation, summary, server name
 * and bound resource reference, and turns null rule names, rule ids, types and bodies into empty
 * strings. Severity is mapped once through Utils.findAlertSeverityType, and its string form picks
 * the icon. All the service getters read through the stored Ref. isMonitoringEnabled asks the
 * service configuration MBean about that same Ref for the current request.
 */
package com.bea.alsb.console.oam.dashboard.vo;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.utils.WLIConsoleUtils;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.dashboard.SeverityTypes;
import com.bea.alsb.console.oam.dashboard.util.Util;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;

import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class AlertEntity {

    private final String alertId;

    private final Date timeStamp;
    
    private final String alertName;

    private final SeverityTypes severity;

    private final String alertType;

    // An entity can be either service or resource, both can belong to diff managed servers
    private final String managedServer;
    
    private final Icon icon;
    
    private final String ruleName;
    
    private final String ruleId;

    private final String body;
    
    private final String annotation;
    
    /**
     * Service associated to the alert
     */
    private final Ref ref;

    private final String alertSummary;
    
    public AlertEntity( Alert alert ) {
        super();
        this.alertId = alert.getAlertID();
        this.timeStamp = alert.getLastEvaluationTime();
        // alertName and ruleName are both filled from getAlertRuleName, so they always hold the
        // same text.
        this.alertName = alert.getAlertRuleName() == null ? "" : alert.getAlertRuleName();
        ref = alert.getResourceBoundTo();
        // The severity set here is used by the icon lookup at the end of the constructor, so this
        // assignment must stay before it.
        this.severity = Utils.findAlertSeverityType(alert.getAlertSeverity());
        alertType = alert.getAlertType() == null ? "" : alert.getAlertType().toString();
        ruleId = alert.getAlertRuleID() == null ? "" : alert.getAlertRuleID();
        ruleName = alert.getAlertRuleName() == null ? "" : alert.getAlertRuleName();
        // annotation and alertSummary are kept exactly as returned, so they may be null, unlike
        // the fields defaulted to "" around them.
        annotation = alert.getAnnotation();
        body = alert.getAlertBody() == null ? "" : alert.getAlertBody();
        alertSummary = alert.getAlertSummary();
        this.managedServer = alert.getServerName();
        icon = Util.getSeverityIcon(severity.toString());
    }

    /**
     * Does nothing; every field is final and fixed when the object is built.
     */
    public void refresh() {
    }

    public Ref getRef() {
        return ref;
    }

    public String getAlertId() {
        return alertId;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public String getAlertName() {
        return alertName;
    }

    /**
     * Each service getter dereferences ref, so when the alert is bound to no resource (ref null)
     * these calls throw NullPointerException.
     */
    public String getServiceName() {
        return ref.getGlobalName();
    }

    
    /**
     * Returns true only when the MBean reports the referenced service as both enabled and
     * monitoring-enabled. Any exception, including failure to obtain the MBean, yields false
     * instead of propagating.
     */
    public boolean isMonitoringEnabled(HttpServletRequest request) {
        try {
            ServiceConfigurationMBean sb = JMXHelper.getServiceConfigurationMBean(null, request);
            return sb.isServiceEnabled(ref) && sb.isMonitoringEnabled(ref);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @param locale unused
     * @return full name: path + name
     */
    public String getServiceDisplayName(Locale locale) {
        // The locale is ignored; the result is the same full name as the no-argument overload.
        return ref.getFullName();
    }

    public String getServiceDisplayName() {
        return ref.getFullName();
    }

    public String getServiceType() {
        return ref.getTypeId();
    }
    
    /**
     * Any type id other than "ProxyService" is labeled a business service, so "BusinessService"
     * maps to LABEL_BUSINESS_SERVICE_TYPE. A null type id yields Text.ERROR.
     */
    public Text getServiceDisplayType() {
    	String type = this.getServiceType();
    	if (type != null) {
    		Text serviceType = null;
    		if (type.equals("ProxyService")){
    	    	serviceType = DashboardText.LABEL_PROXY_SERVICE_TYPE;
    		}
    		else {
    			serviceType = DashboardText.LABEL_BUSINESS_SERVICE_TYPE;
    		}
        	return serviceType;    		
    	}
    	return Text.ERROR;
    }

    /**
     * Localizes the severity's string form for the given locale.
     */
    public String getSeverity(Locale locale) {
        return WLIConsoleUtils.getI18nStringForSeverityType(locale,
                                                            severity.toString());
    }
    
    public SeverityTypes getSeverityType() {
        return severity;
    }

    /**
     * @return SeverityType ordinal value
     */
    public Integer getSeverityAsInt() {
    	// The sort key follows declaration order in SeverityTypes, so reordering its constants
    	// changes how alerts sort; the int is auto-boxed.
    	return severity.ordinal();
    }
    
    public String getManagedServer() {
        return managedServer;
    }
    
    public Icon getIcon() {
        return icon;
    }
    
    public String getRuleName() {
        return ruleName;
    }
    
    public String getRuleId() {
        return ruleId;
    }
    
    public String getBody() {
        return body;
    }
    
    public String getAnnotation() {
        return annotation;
    }
    
    public String getAlertType() {
        return alertType;
    }

	public String getAlertSummary() {
		return alertSummary;
	}
}
