/*
 * A Struts form bean that holds the filter values for a resource summary search. Its fields fall
 * into three groups: the name, path and type criteria; the settings for the service view, kept as
 * strings; and the filters for the SLA alert view. Struts fills it through the setters from
 * request parameters of matching names, and the action reads it back through the getters. Only the
 * name, path and type setters trim their input. validate never reports errors, so every submitted
 * value reaches the action as given.
 */
package com.bea.alsb.console.smartsearch.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SmartSearchSummaryForm extends ActionForm
{
  /**
   * Stored exactly as received; unlike srname, srpath and srtype it is not trimmed.
   */
  private String resourcename;
  private String srname;
  private String srpath;
  private String srtype;
  /**
   * A primitive, so it reads 0 until setServiceType is called.
   */
  private int serviceType;

 //this is the values for the service view
  private String svcState;  
  private String svcMonitoring;
  private String svcReporting;
  private String svcLogging;
  private String svcAlerting;
  private String pipelineAlerting;
  private String svcTracing;
  private String svcMsgTracing;
  private String svcResultCaching;
  /**
   * Set only through setAlertDestTargets, which stores a copy of the caller's array.
   */
  private String[] alertDestTargets;
  private String alertDestSearchPattern;

  //this is the values for the sla view
  private String slaParentService;
  private String slaServiceType;
  private String slaAlertRuleState;
  private String slaSeverity;
	/**
	 * Defaults to false until a request sets it.
	 */
	private boolean slaSeverityLevelInclusive;
  
  
  public String getResourcename() {
    return resourcename;
  }

  public void setResourcename(String resourcename) {
    this.resourcename = resourcename;
  }

  
  
  public String getSrname() {
    return srname;
  }

  public void setSrname(String srname) {
    // Trimming makes "  orders " become "orders", and an all-blank entry become an empty string.
    // The null check avoids calling trim on null, so an absent value stays null.
    if(srname!=null)
      this.srname = srname.trim();
    else
      this.srname = srname;
  }

  public String getSrpath() {
    return srpath;
  }

  public void setSrpath(String srpath) {
    if(srpath!=null)
     this.srpath = srpath.trim();
    else
      this.srpath = srpath;
  }

  public String getSrtype() {
    return srtype;
  }

  public void setSrtype(String srtype) {
    if(srtype != null)
      this.srtype = srtype.trim();
    else
      this.srtype = srtype;
  }
  
  public String getSvcState() {
    return svcState;
  }

  public void setSvcState(String svcState) {
    this.svcState = svcState;
  }

  public String getSvcMonitoring() {
    return svcMonitoring;
  }

  public void setSvcMonitoring(String svcMonitoring) {
    this.svcMonitoring = svcMonitoring;
  }

  public String getSvcReporting() {
    return svcReporting;
  }

  public void setSvcReporting(String svcReporting) {
    this.svcReporting = svcReporting;
  }

  public String getSvcLogging() {
    return svcLogging;
  }

  public void setSvcLogging(String svcLogging) {
    this.svcLogging = svcLogging;
  }

  public String getSvcTracing() {
    return svcTracing;
  }

  public void setSvcTracing(String svcTracing) {
    this.svcTracing = svcTracing;
  }

  public String getSvcMsgTracing() {
    return svcMsgTracing;
  }

  /**
   * The parameter is named svcTracing, but the value is written only to svcMsgTracing; the
   * svcTracing field is left unchanged.
   */
  public void setSvcMsgTracing(String svcTracing) {
    this.svcMsgTracing = svcTracing;
  }

  public String getSvcResultCaching() {
    return svcResultCaching;
  }

  public void setSvcResultCaching(String svcResultCaching) {
    this.svcResultCaching = svcResultCaching;
  }

    public String getSvcAlerting() {
        return svcAlerting;
    }

    public void setSvcAlerting(String svcAlerting) {
        this.svcAlerting = svcAlerting;
    }

  public String getPipelineAlerting() {
      return pipelineAlerting;
  }

  public void setPipelineAlerting(String pipelineAlerting) {
      this.pipelineAlerting = pipelineAlerting;
  }

  public void setAlertDestTargets(String[] srcAlertDestTargets) {
    if (srcAlertDestTargets == null) {
      this.alertDestTargets = null;
    } else {
      // The array is copied, so later changes to the caller's array do not reach the form. A null
      // argument clears the field instead.
      this.alertDestTargets = new String[srcAlertDestTargets.length];
      System.arraycopy(srcAlertDestTargets, 0, this.alertDestTargets, 0, srcAlertDestTargets.length);
    }
  }

  /**
   * The singular and plural getters return the same stored array, not a copy, so writing to the
   * result changes the form's state.
   */
  public String[] getAlertDestTarget() {
    return alertDestTargets;
  }

  public String[] getAlertDestTargets() {
    return alertDestTargets;
  }

  public String getAlertDestSearchPattern() {
      return alertDestSearchPattern;
  }

  public void setAlertDestSearchPattern(String alertDestSearchPattern) {
      this.alertDestSearchPattern = alertDestSearchPattern;
  }

  public String getSLAParentService() {
    return slaParentService;
  }

  public void setSLAParentService(String slaParentService) {
    this.slaParentService = slaParentService;
  }  
  
  public String getSLAServiceType() {
    return slaServiceType;
  }

  public void setSLAServiceType(String slaServiceType) {
    this.slaServiceType = slaServiceType;
  }

  public String getSLAAlertRuleState() {
    return slaAlertRuleState;
  }

  public void setSLAAlertRuleState(String slaAlertRuleState) {
    this.slaAlertRuleState = slaAlertRuleState;
  }

  public String getSLASeverity() {
    return slaSeverity;
  }

  public void setSLASeverity(String slaSeverity) {
    this.slaSeverity = slaSeverity;
  }

	/**
	 * A boolean property read through the is-prefixed getter below, which is the form the
	 * JavaBeans convention expects.
	 */
	public void setSLASeverityLevelInclusive(boolean inclusive)
	{
		slaSeverityLevelInclusive = inclusive;
	}

	public boolean isSLASeverityLevelInclusive()
	{
		return slaSeverityLevelInclusive;
	}
  /*
   *  Get service type
   */
  public int getServiceType() {
      return serviceType;
  }

  /*
   * Set service type
   */
  public void setServiceType(int serviceType) {
      this.serviceType = serviceType;
  }

  /* (non-Javadoc)
   * @see org.apache.struts.action.ActionForm#validate(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
    // Struts treats a null result as "no errors", so the form never blocks submission; any
    // checking has to happen in the action.
    return null;
  }
}
