/*
 * Backs the alert rule details page: it holds the rule's text fields, flags, sequence number and
 * the underlying AlertRule, and checks the submitted values. Most string setters pass input
 * through nullify, so blank entries are stored as null and the validators only need null checks.
 * validate runs the name, expiration date, start time, end time, time range and destination checks
 * in that order. It gathers every message in one ConsoleActionErrors rather than stopping at the
 * first failure. The inner sort class lets a list of these forms be ordered by the AlertRule's
 * expiration date.
 */
package com.bea.alsb.console.alertrules.forms;

import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.alertrules.AlertRuleObject;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.dashboard.DashboardUtils;
import com.bea.alsb.console.forms.SimpleForm;
import com.bea.alsb.console.resources.alertdestinations.DestinationsHelper;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.monitoring.alert.AlertRule;

import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class AlertRuleDetailsForm extends SimpleForm {
  private String ruleName;
  private String serviceName;
  private String ruleDesc;
  private String ruleExpirationDate;
  private String ruleStartTime;
  private String ruleStartTimeAmPm;
  private String ruleEndTime;
  private String ruleEndTimeAmPm;
  private boolean ruleEnabled;
  private String ruleAlertFrequency;
  private String ruleAlertSeverity;
  private boolean stopProcessing;
  /**
   * Set to -1 by reset, so a form that has not been given a position reads -1.
   */
  private int seqNo;
  private boolean checked;
  private String alertSummary;
  private String alertDestination;
  /**
   * Unlike most other strings here, its setter stores the value as given, without trimming or
   * turning blanks into null.
   */
  private String conditionExpression;
  private AlertRule alertRule;

  public AlertRuleDetailsForm() {
    reset();
  }

  /**
   * Copies field by field through the setters, so the strings are trimmed again; the AlertRule
   * reference is shared with the source form, not duplicated.
   */
  public AlertRuleDetailsForm(AlertRuleDetailsForm that) {
    this.setRuleName(that.getRuleName());
    this.setServiceName(that.getServiceName());
    this.setRuleDesc(that.getRuleDesc());
    this.setRuleExpirationDate(that.getRuleExpirationDate());
    this.setRuleStartTime(that.getRuleStartTime());
    this.setRuleStartTimeAmPm(that.getRuleStartTimeAmPm());
    this.setRuleEndTime(that.getRuleEndTime());
    this.setRuleEndTimeAmPm(that.getRuleEndTimeAmPm());
    this.setRuleEnabled(that.getRuleEnabled());
    this.setRuleAlertFrequency(that.getRuleAlertFrequency());
    this.setRuleAlertSeverity(that.getRuleAlertSeverity());
    this.setStopProcessing(that.isStopProcessing());
    this.setSeqNo(that.getSeqNo());
    this.setChecked(that.isChecked());
    this.setAlertSummary(that.getAlertSummary());
    this.setAlertDestination(that.getAlertDestination());
    this.setConditionExpression(that.getConditionExpression());
    this.setAlertRule(that.getAlertRule());
  }

  /**
   * Defaults differ from zero values: a reset rule is enabled and has sequence number -1.
   */
  public void reset() {
    setRuleName(null);
    setServiceName(null);
    setRuleDesc(null);
    setRuleExpirationDate(null);
    setRuleStartTime(null);
    setRuleStartTimeAmPm(null);
    setRuleEndTime(null);
    setRuleEndTimeAmPm(null);
    setRuleEnabled(true);
    setRuleAlertFrequency(null);
    setRuleAlertSeverity(null);
    setStopProcessing(false);
    setSeqNo(-1);
    setChecked(false);
    setAlertSummary(null);
    setAlertDestination(null);
    setConditionExpression(null);
    setAlertRule(null);
  }

  public ActionErrors validate(ActionMapping mapping,
      HttpServletRequest request) {
    ConsoleActionErrors ccErrors = new ConsoleActionErrors();
    String serviceName = request.getParameter("servicename");
    // Stores the service name as a request attribute before the cancel check, so it is set even
    // when validation is skipped.
    request.setAttribute("servicename", serviceName);
    if (request.getParameter("cancel") != null) {
      // cancelled, skip validation
      return null;
    }
    
    // Each check adds its own messages, so one submission can report errors on several fields at
    // once.
    validateRuleName(ccErrors, request);
    validateRuleExpirationDate(ccErrors, request);
    validateRuleStartTime(ccErrors, request);
    validateRuleEndTime(ccErrors, request);
    validateTimeRange(ccErrors, request);
    validateAlertDestination(ccErrors, request);

    if (ccErrors.isEmpty()) {
      
    }

    return ccErrors;
  }

  /**
   * Name uniqueness depends on whether the rule is new, read from the AlertRuleObject that this
   * code expects in the session under "object".
   */
  private void validateRuleName(ConsoleActionErrors ccErrors, HttpServletRequest request)
  {
    // Validate Name first
    if (getRuleName() == null ||
        getRuleName().equals("")) {
      ccErrors.addAttrMsg("ruleName",
          AlertRulesText.ERROR_INVALID_NAME.get(request));
    } else {
      // check that this name is not already used
      AlertRuleObject ru =
          (AlertRuleObject) request.getSession().getAttribute("object");
      if (ru.isNewRule()) {
        // this is a new rule, check for duplicates
        if (AlertRuleHelper.ruleExists(getServiceName(), request, getRuleName())) {
          String errmsg = AlertRulesText.ERROR_ALERT_RULE_EXISTS.get(request);
          ccErrors.addAttrMsg("ruleName", errmsg);
        }
      } else {
        // this is an existing rule, only check for duplicate is name is changed.
        if (!getRuleName().equals(ru.getRuleName())
            && AlertRuleHelper.ruleExists(getServiceName(), request, getRuleName())) {
          String errmsg = AlertRulesText.ERROR_ALERT_RULE_EXISTS.get(request);
          ccErrors.addAttrMsg("ruleName", errmsg);
        }
      }
    }
  }

  /**
   * The expected date format comes from the request locale; the same locale turns the pattern into
   * the readable form shown in the error.
   */
  private void validateRuleExpirationDate(ConsoleActionErrors ccErrors, HttpServletRequest request)
  {
    String pattern = OSBDateFormatter.getShortDateWith4yrPattern(request.getLocale());

    // A null expiration date, including one that was entered blank, is accepted as "no
    // expiration".
    if (getRuleExpirationDate() != null) {
      if (DashboardUtils.parseDate(getRuleExpirationDate(),
          pattern) == null) {
        String displayable = OSBDateFormatter.getPatternDisplayFormat(
            pattern, request.getLocale());
        String message =
            AlertRulesText.ERROR_INVALID_EXPIRATION_DATE
                .get(request.getLocale(), new Object[] { displayable });
        ccErrors.addAttrMsg("ruleExpirationDate", message);
      }
    }
  }

  /**
   * The time text is parsed together with its AM/PM value; only a failed parse adds an error, and
   * a missing start time is left to validateTimeRange.
   */
  private void validateRuleStartTime(ConsoleActionErrors ccErrors, HttpServletRequest request)
  {
    if (getRuleStartTime() != null) {
      java.util.Date date =
          AlertRuleHelper.parseTime(getRuleStartTime(),
              getRuleStartTimeAmPm(), request);
      if (date == null) {
        ccErrors.addAttrMsg("ruleStartTime", AlertRulesText.ERROR_INVALID_TIME
            .get(request, OSBDateFormatter.getShortTimeNoAmPmPatternDisplay(request.getLocale())));
        return;
      }
    }
  }

  /**
   * Same check as for the start time, applied to the end time and its AM/PM value.
   */
  private void validateRuleEndTime(ConsoleActionErrors ccErrors, HttpServletRequest request)
  {
    if (getRuleEndTime() != null) {
      java.util.Date date =
          AlertRuleHelper.parseTime(getRuleEndTime(),
              getRuleEndTimeAmPm(), request);
      if (date == null) {
        ccErrors.addAttrMsg("ruleEndTime", AlertRulesText.ERROR_INVALID_TIME.get(request,
              OSBDateFormatter.getShortTimeNoAmPmPatternDisplay(request.getLocale())));
        return;
      }
    }
  }

  /**
   * Only checks that start and end are given together or both left out; it does not compare the
   * two times, and the error goes on whichever field is missing.
   */
  private void validateTimeRange(ConsoleActionErrors ccErrors, HttpServletRequest request)
  {
    if (getRuleStartTime() != null && getRuleEndTime() == null) {
      // can't have start time and no end time
      ccErrors.addAttrMsg("ruleEndTime", AlertRulesText.ERROR_INVALID_TIME_RANGE
          .get(request));
      return;
    } else if (getRuleStartTime() == null && getRuleEndTime() != null) {
      // can't have end time and no start time
      ccErrors.addAttrMsg("ruleStartTime", AlertRulesText.ERROR_INVALID_TIME_RANGE
          .get(request));
      return;
    }
  }

  /**
   * The destination must be present and must also be found by DestinationsHelper for this request.
   */
  private void validateAlertDestination(ConsoleActionErrors ccErrors, HttpServletRequest request)
  {
    // Validate Alert Destination
    if (alertDestination == null) {
      ccErrors.addAttrMsg("alertDestination",
          AlertRulesText.ERROR_ALERT_DESTINATION_EMPTY.get(request));
    } else {
      // check the alert destination exists
      if (!DestinationsHelper.exists(alertDestination,
          request)) {
        ccErrors
            .addAttrMsg("alertDestination",
                AlertRulesText.ERROR_ALERT_DESTINATION_INVALID
                    .get(request));
        return;
      }
    }
  }

  public String getRuleName() {
    return ruleName;
  }

  /**
   * Through nullify, input such as "  " is stored as null and " Rule1 " as "Rule1".
   */
  public void setRuleName(String ruleName) {
    this.ruleName = nullify(ruleName);
  }

  public String getServiceName() {
    return serviceName;
  }

  public void setServiceName(String serviceName) {
    this.serviceName = nullify(serviceName);
  }

  public String getRuleDesc() {
    return ruleDesc;
  }

  public void setRuleDesc(String ruleDesc) {
    this.ruleDesc = nullify(ruleDesc);
  }

  public String getRuleExpirationDate() {
    return ruleExpirationDate;
  }

  public void setRuleExpirationDate(String ruleExpirationDate) {
    this.ruleExpirationDate = nullify(ruleExpirationDate);
  }

  /**
   * Reads alertRule directly, so it must be set before this is called; a null expiration date is
   * wrapped as is.
   */
  public RuleExpirationDateSortData getRuleExpirationDateSortData() {
    return new RuleExpirationDateSortData(alertRule.getExpirationDate());
  }
  
  public String getRuleStartTime() {
    return ruleStartTime;
  }

  public void setRuleStartTime(String ruleStartTime) {
    this.ruleStartTime = nullify(ruleStartTime);
  }

  public String getRuleStartTimeAmPm() {
    return ruleStartTimeAmPm;
  }

  public void setRuleStartTimeAmPm(String ruleStartTimeAmPm) {
    this.ruleStartTimeAmPm = nullify(ruleStartTimeAmPm);
  }

  public String getRuleEndTime() {
    return ruleEndTime;
  }

  public void setRuleEndTime(String ruleEndTime) {
    this.ruleEndTime = nullify(ruleEndTime);
  }

  public String getRuleEndTimeAmPm() {
    return ruleEndTimeAmPm;
  }

  public void setRuleEndTimeAmPm(String ruleEndTimeAmPm) {
    this.ruleEndTimeAmPm = nullify(ruleEndTimeAmPm);
  }

  public boolean getRuleEnabled() {
    return ruleEnabled;
  }

  public void setRuleEnabled(boolean ruleEnabled) {
    this.ruleEnabled = ruleEnabled;
  }

  /**
   * Returns the same flag as getRuleEnabled, under the is-prefixed name.
   */
  public boolean isRuleEnabled() {
    return this.ruleEnabled;
  }

  public String getRuleAlertFrequency() {
    return ruleAlertFrequency;
  }

  public void setRuleAlertFrequency(String ruleAlertFrequency) {
    this.ruleAlertFrequency = nullify(ruleAlertFrequency);
  }

  public String getRuleAlertSeverity() {
    return ruleAlertSeverity;
  }

  public void setRuleAlertSeverity(String ruleAlertSeverity) {
    this.ruleAlertSeverity = nullify(ruleAlertSeverity);
  }

  public boolean isStopProcessing() {
    return stopProcessing;
  }

  public void setStopProcessing(boolean stopProcessing) {
    this.stopProcessing = stopProcessing;
  }

  public int getSeqNo() {
    return seqNo;
  }

  public void setSeqNo(int seqNo) {
    this.seqNo = seqNo;
  }

  public boolean isChecked() {
    return checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  public String getAlertSummary() {
    return alertSummary;
  }

  public void setAlertSummary(String alertSummary) {
    this.alertSummary = nullify(alertSummary);
  }

  public String getAlertDestination() {
    return alertDestination;
  }

  public void setAlertDestination(String alertDestination) {
    this.alertDestination = nullify(alertDestination);
  }

  public String getConditionExpression() {
    return conditionExpression;
  }

  public void setConditionExpression(String conditionExpression) {
    this.conditionExpression = conditionExpression;
  }

  public AlertRule getAlertRule() {
    return alertRule;
  }

  public void setAlertRule(AlertRule alertRule) {
    this.alertRule = alertRule;
  }

  /**
   * Trims a string; returns null if it is null or empty after trimming.
   */
  protected String nullify(String str) {
    if (str == null)
      return null;
    // Example: " x " trims to "x" and is returned, while "   " trims to "" and becomes null.
    str = str.trim();
    return (str.length() == 0) ? null : str;
  }


  /**
   * Orders rules by expiration date: earlier dates come first, and a rule with no expiration date
   * sorts after every dated rule.
   */
  public class RuleExpirationDateSortData implements Comparable
  {
    private Calendar cal;

    public RuleExpirationDateSortData(Calendar cal)
    {
       this.cal = cal;
    }

    public int compareTo(Object obj) {
      // Any other kind of object, null included, is treated as coming after this one.
      if (!(obj instanceof RuleExpirationDateSortData)) {
        return -1;
      }
      Calendar cal2 = ((RuleExpirationDateSortData)obj).getCalendar();
      long result;
      int ret;

      //if cal and cal2 are null return 0
      //if cal is null but cal2 is not return 1
      //if cal2 is null but cal is not return -1

      if (cal == null && cal2 == null)
      {
          return 0;
      }
      else if (cal == null)
      {
          return 1;
      }
      else if (cal2 == null)
      {
          return -1;
      }

      Date d1 = cal.getTime();
      Date d2 = cal2.getTime();
  
      // The difference is in milliseconds and is reduced to its sign rather than cast to int,
      // which could overflow for far-apart dates; for example, 1000 minus 3000 is -2000, giving
      // -1.
      result = d1.getTime() - d2.getTime();
      if (result < 0) {
          ret = -1;
      }
      else if (result == 0){
         ret = 0;
      }
      else {
          ret = 1;
      }
      return ret;
    }

    public Calendar getCalendar(){
      return cal;
   }


  }

}
