/*
 * Holds the monitoring settings posted from a console page: on/off switches, three level strings,
 * an hours-and-minutes interval held as ints, and an offline URI interval held as three text
 * fields. String setters pass input through nullify, so blank text is stored as null. Struts calls
 * reset before filling the form from the request and then calls validate. validate also writes "0"
 * into each missing offline URI field that it reaches, so it changes the form's state as well as
 * checking it.
 */
package com.bea.alsb.console.alertrules.forms;

import com.bea.alsb.console.forms.SimpleForm;
import com.bea.alsb.console.smartsearch.SmartSearchText;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Monitoring settings form. Only the offline URI interval is validated. Returning null from
 * validate means the input is accepted.
 */
public class MonitoringConfigForm extends SimpleForm {

	/**
	 * Accessor names differ from field names (getEnable_SLA_Alerting reads enable_sla_alerting),
	 * and JavaBeans property lookup goes by the accessor names, not the fields.
	 */
	private boolean enable_service;
	private boolean enable_monitoring;
	private boolean enable_sla_alerting;
	private boolean enable_pipeline_alerting;
	private boolean enable_msg_reporting;
	private boolean enable_logging;
  private boolean enable_tracing;
	private boolean enable_offline_uris;
	/**
	 * These are exposed as serviceSLAAlertLevel, servicePipelineAlertLevel and serviceLogLevel
	 * through their accessors, and no validator checks them.
	 */
	private String slaAlertLevel;
	private String pipelineAlertLevel;
	private String logLevel;
	/**
	 * Nothing in this class checks these ints; reset sets both to 0.
	 */
	private int interval_hours;
	private int interval_minutes;
	/**
	 * Stored as text, so non-numeric input reaches validateIntParam and is reported as a field
	 * error instead of failing conversion.
	 */
	private String offline_uri_hours;
	private String offline_uri_minutes;
	private String offline_uri_seconds;

	/**
	 * The level strings are not cleared here and keep their earlier values.
	 */
	public void reset(ActionMapping actionMapping, HttpServletRequest req) {
		 // Every switch is set to false first, so a switch the request does not send stays false
		 // after the form is filled.
		 setEnable_service(false);
		 setEnable_monitoring(false);
		 setInterval_hours(0);
		 setInterval_minutes(0);
		 setEnable_SLA_Alerting(false);
		 setEnable_Pipeline_Alerting(false);
		 setEnable_Message_Reporting(false);
		 setEnable_Logging(false);
		 setEnable_Tracing(false);
		 setEnable_offline_uris(false);
		 setOffline_uri_hours(null);
		 setOffline_uri_minutes(null);
		 setOffline_uri_seconds(null);
	}

  public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request){
    ConsoleActionErrors ccErrors = new ConsoleActionErrors();

    validateOfflineUrisInterval(request, ccErrors);

    // An empty error collection becomes null, which Struts treats as no errors.
    return ccErrors.isEmpty()? null : ccErrors;
  }

	public boolean getEnable_service() {
		return enable_service;
	}
	
	public void setEnable_service(boolean enable_service) {
	  this.enable_service = enable_service;
	}
	
	public boolean getEnable_monitoring() {
		return enable_monitoring;
	}	
	
	public void setEnable_monitoring(boolean enable_monitoring) {
		this.enable_monitoring = enable_monitoring;
	}

	public boolean getEnable_SLA_Alerting() {
		return enable_sla_alerting;
	}	
	
	public void setEnable_SLA_Alerting(boolean enable_sla_alerting) {
		this.enable_sla_alerting = enable_sla_alerting;
	}
	
	public boolean getEnable_Pipeline_Alerting() {
		return enable_pipeline_alerting;
	}	
	
	public void setEnable_Pipeline_Alerting(boolean enable_pipeline_alerting) {
		this.enable_pipeline_alerting = enable_pipeline_alerting;
	}

	public boolean getEnable_Message_Reporting() {
		return enable_msg_reporting;
	}	
	
	public void setEnable_Message_Reporting(boolean enable_msg_reporting) {
		this.enable_msg_reporting = enable_msg_reporting;
	}
	
	public boolean getEnable_Logging() {
		return enable_logging;
	}	
	
	public void setEnable_Logging(boolean enable_logging) {
		this.enable_logging = enable_logging;
	}

	public boolean getEnable_Tracing() {
		return enable_tracing;
	}

	public void setEnable_Tracing(boolean enable_tracing) {
		this.enable_tracing = enable_tracing;
	}

	public boolean getEnable_offline_uris() {
		return enable_offline_uris;
	}
	
	public void setEnable_offline_uris(boolean enable_offline_uris) {
		this.enable_offline_uris = enable_offline_uris;
	}

	public void setServiceSLAAlertLevel(String slaAlertLevel)
	{
	  // A blank selection is stored as null, not as an empty string.
	  this.slaAlertLevel = nullify(slaAlertLevel);
	}	
	
	public String getServiceSLAAlertLevel()
	{
	  return slaAlertLevel;
	}	

	public void setServicePipelineAlertLevel(String pipelineAlertLevel)
	{
	  this.pipelineAlertLevel = nullify(pipelineAlertLevel);
	}	
	
	public String getServicePipelineAlertLevel()
	{
	  return pipelineAlertLevel;
	}

	public void setServiceLogLevel(String logLevel)
	{
	  this.logLevel = nullify(logLevel);
	}	
	
	public String getServiceLogLevel()
	{
	  return logLevel;
	}

	public int getInterval_hours() {
		return interval_hours;
	}

	public void setInterval_hours(int interval_hours) {
		this.interval_hours = interval_hours;
	}
	
	public int getInterval_minutes() {
		return interval_minutes;
	}

	public void setInterval_minutes(int interval_minutes) {
		this.interval_minutes = interval_minutes;
	}
	
	public String getOffline_uri_hours() {
    return offline_uri_hours;
  }

  public void setOffline_uri_hours(String hours)
  {
    offline_uri_hours = nullify(hours);
  }

  public String getOffline_uri_minutes()
  {
    return offline_uri_minutes;
  }

  public void setOffline_uri_minutes(String minutes)
  {
    offline_uri_minutes = nullify(minutes);
  }

  public String getOffline_uri_seconds()
  {
    return offline_uri_seconds;
  }

  public void setOffline_uri_seconds(String seconds)
  {
    offline_uri_seconds = nullify(seconds);
  }

  /**
   * Hours, minutes and seconds are checked in that order. Checking stops at the first bad field,
   * so at most one error is reported.
   */
  private void validateOfflineUrisInterval(HttpServletRequest request,
      ConsoleActionErrors ccErrors){
    // cc changes only when a field is present and checked, so a missing field never stops the
    // later checks.
    boolean cc = true;
    if (offline_uri_hours != null){
      cc = validateIntParam(request, "offline_uri_hours", offline_uri_hours,
          ccErrors);
    }else{
      // default to 0
      offline_uri_hours = "0";
    }

    // Example: hours "-1" adds an error and returns here, so minutes and seconds are left as they
    // were, even if null.
    if (!cc){
      return;
    }

    if (offline_uri_minutes != null){
      cc = validateIntParam(request, "offline_uri_minutes", offline_uri_minutes,
          ccErrors);
    }else{
      // Example: hours "2", minutes blank, seconds "30" gives minutes "0" and no errors. The field
      // is written directly, not through the setter.
      offline_uri_minutes = "0";
    }

    if (!cc){
      return;
    }

    if (offline_uri_seconds != null){
      cc = validateIntParam(request, "offline_uri_seconds", offline_uri_seconds,
          ccErrors);
    }else{
      // Nothing reads cc after the seconds check; any error from it is already in ccErrors.
      offline_uri_seconds = "0";
    }
  }

  /**
   * Validates a non-negative int field.
   *
   * @return boolean
   */
  private boolean validateIntParam(HttpServletRequest request,
      String formParameter, String input, ConsoleActionErrors ccErrors){
    int val;

    // Non-numeric and out-of-int-range text, such as "3000000000", both become -1 and are rejected
    // like negative numbers. "0" is accepted.
    try{
      // The input was trimmed by its setter, so " 15 " arrives as "15" and parses. Text like "1.5"
      // throws and is rejected.
      val = Integer.parseInt(input);
    }catch (Exception e){
      val = -1;
    }

    if (val < 0){
      // All three fields share one message; formParameter attaches it to the field that failed.
      String msg = SmartSearchText.OFFLINE_URI_INTERVAL_ERROR.get(request);
      ccErrors.addAttrMsg(formParameter, msg);
      return false;
    }
    return true;
  }
  
  /**
   * Example: "  " becomes null and " 5 " becomes "5". A null input stays null.
   */
  protected String nullify(String str)
  {
     if(str==null)
        return null;
     str = str.trim();
     return str.length()==0?null:str;
  }
}
