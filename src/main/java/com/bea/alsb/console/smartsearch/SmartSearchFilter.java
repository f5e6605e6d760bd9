/*
 * Holds the criteria of one smart search: a search type, nine service state strings, alert
 * destination targets and a pattern, and SLA rule criteria, each with a getter and setter. The
 * no-argument constructor applies defaults through reset. The three-argument constructor only
 * stores searchType and leaves every other field at its Java default, so the two constructors
 * produce different starting filters. Setters store values without checking them against the
 * Constants strings; only setAlertDestTarget copies its input.
 */
package com.bea.alsb.console.smartsearch;

import com.bea.alsb.console.alertrules.AlertRuleConstants;
import com.bea.alsb.console.common.support.Filter;

public class SmartSearchFilter extends Filter
{
    /**
     * Smart Search filter property indicating which type of service to search for
     */
    private String searchType;

    /**
     * Flags to filter out the resources based on various states
     */

    private String svcState;
    /**
     * A null value here is what reset leaves. No setter restricts these fields to the STATE_
     * strings in Constants.
     */
    private String svcMonitoring;
    private String svcAlerting;
    private String pipelineAlerting;
    private String svcReporting;
    private String svcLogging;
    private String svcTracing;
    private String svcMsgTracing;
    private String svcResultCaching;

    /**
     * Flags to filter out the resources based on selected alert destinations
     */

    private String[] alertDestTargets;
    private String alertDestSearchPattern;

    /**
     * Flags to filter out SLA Alerts
     */
    private String slaParentService;
    private String slaServiceType;
    private String slaAlertRuleState;
    private String slaSeverity;
    /**
     * This field is a primitive, so it is false after the three-argument constructor but true
     * after the no-argument constructor, because reset sets it.
     */
    private boolean slaSeverityLevelInclusive;


    /**
     * Constructor for the Smart Search Filter
     */
    public SmartSearchFilter()
    {
        // reset is private and called only here, so pipelineAlerting, svcTracing and
        // svcMsgTracing, which reset does not assign, still start at Java's default of null.
        reset();
    }

    public SmartSearchFilter(String name, String path, String searchType)
    {
        // reset is not called, so slaSeverity stays null and slaSeverityLevelInclusive stays false
        // instead of the reset defaults of normal and true.
        this.searchType = searchType;
    }


    public String getSearchType()
    {
        return searchType;
    }

    public void setSearchType(String searchType)
    {
        this.searchType = searchType;
    }


    public String getSvcState()
    {
        return svcState;
    }

    public void setSvcState(String svcState)
    {
        this.svcState = svcState;
    }

    public String getSvcMonitoring()
    {
        return svcMonitoring;
    }

    public void setSvcMonitoring(String svcMonitoring)
    {
        this.svcMonitoring = svcMonitoring;
    }

    public String getSvcReporting()
    {
        return svcReporting;
    }

    public void setSvcReporting(String svcReporting)
    {
        this.svcReporting = svcReporting;
    }

    public String getSvcLogging()
    {
        return svcLogging;
    }

    public void setSvcLogging(String svcLogging)
    {
        this.svcLogging = svcLogging;
    }

    public String getSvcAlerting()
    {
        return svcAlerting;
    }

    public void setSvcAlerting(String svcAlerting)
    {
        this.svcAlerting = svcAlerting;
    }

    public String getPipelineAlerting()
    {
        return pipelineAlerting;
    }

    public void setPipelineAlerting(String pipelineAlerting)
    {
        this.pipelineAlerting = pipelineAlerting;
    }

    public String getSvcTracing()
    {
        return svcTracing;
    }

    public void setSvcTracing(String svcTracing)
    {
        this.svcTracing = svcTracing;
    }

    public String getSvcMsgTracing()
    {
        return svcMsgTracing;
    }

    public void setSvcMsgTracing(String svcMsgTracing)
    {
        this.svcMsgTracing = svcMsgTracing;
    }

    public String getSvcResultCaching()
    {
        return svcResultCaching;
    }

    public void setSvcResultCaching(String svcResultCaching)
    {
        this.svcResultCaching = svcResultCaching;
    }

    public String[] getAlertDestTargets()
    {
        // Returns the stored array itself, not a copy, so changes a caller makes to its elements
        // change this filter's targets.
        return alertDestTargets;
    }

    public void setAlertDestTarget(String[] alertDestTargets)
    {
        // A null argument clears the targets. Any other array is copied into a new array of the
        // same length, so later changes to the caller's array do not reach the filter. For
        // example, {"snmp","email"} becomes a new two-element array, and an empty array becomes a
        // new empty array rather than null.
        if(null==alertDestTargets)
        {
            this.alertDestTargets = null;
        }
        else
        {
            this.alertDestTargets = new String[alertDestTargets.length];
            System.arraycopy(alertDestTargets, 0, this.alertDestTargets, 0, alertDestTargets.length);
        }
    }

    public String getAlertDestSearchPattern()
    {
        return alertDestSearchPattern;
    }

    public void setAlertDestSearchPattern(String alertDestSearchPattern)
    {
        this.alertDestSearchPattern = alertDestSearchPattern;
    }

    public String getSLAParentService()
    {
        return slaParentService;
    }

    public void setSLAParentService(String slaParentService)
    {
        this.slaParentService = slaParentService;
    }

    public String getSLAServiceType()
    {
        return slaServiceType;
    }

    public void setSLAServiceType(String slaServiceType)
    {
        this.slaServiceType = slaServiceType;
    }

    public String getSLAAlertRuleState()
    {
        return slaAlertRuleState;
    }

    public void setSLAAlertRuleState(String slaAlertRuleState)
    {
        this.slaAlertRuleState = slaAlertRuleState;
    }

    public String getSLASeverity()
    {
        return slaSeverity;
    }

    public void setSLASeverity(String slaSeverity)
    {
        this.slaSeverity = slaSeverity;
    }

    public void setSLASeverityLevelInclusive(boolean slaSeverityLevelInclusive)
    {
        this.slaSeverityLevelInclusive = slaSeverityLevelInclusive;
    }

    public boolean isSLASeverityLevelInclusive()
    {
        return slaSeverityLevelInclusive;

    }

    /**
     * Resets the filter settings to the defaults
     */
    private void reset()
    {
        // The default type is SERVICE_TYPE_ALL, the first entry of Constants.SEARCH_TYPES.
        searchType = Constants.SERVICE_TYPE_ALL;

        // Service State Filters
        svcState = null;
        // Null is the starting value for the service state criteria.
        svcMonitoring = null;
        svcReporting = null;
        svcLogging = null;
        svcAlerting = null;
        svcResultCaching = null;

        // Alert Maintenance Filters
        alertDestTargets = null;
        // Both alert destination criteria start null, so no targets and no pattern are set.
        alertDestSearchPattern = null;

        // SLA Filters
        slaParentService = null;
        slaServiceType = null;
        slaAlertRuleState = null;
        // The SLA criteria default to ENUM_SEVERITY_NORMAL, the last entry of
        // Constants.SLA_SEVERITY, with the inclusive flag set to true; the other SLA fields start
        // null.
        slaSeverity = AlertRuleConstants.ENUM_SEVERITY_NORMAL;
        slaSeverityLevelInclusive = true;

    }
}
