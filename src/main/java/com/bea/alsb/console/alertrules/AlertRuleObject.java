/*
 * Mutable holder for one alert rule while it is being created or edited: its details form, its
 * condition object, the condition's formatted text, a new-rule flag, a finishable flag and the
 * rule name. The no-argument constructor goes through reset(), whereas the constructor that takes
 * a details form stores only the form and leaves every other field at the Java default.
 */
package com.bea.alsb.console.alertrules;

import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;
import com.bea.wli.monitoring.alert.BaseConditionType;

public class AlertRuleObject {

  private AlertRuleDetailsForm alertDetails;
  private BaseConditionType condition;
  private String formattedCondition;
  private boolean newRule;
  private boolean finishable;
  private String ruleName;


  /**
   * Delegates to reset(), so a new object starts as a new, unfinishable rule with an empty name.
   */
  public AlertRuleObject() {
      reset();
  }

  /**
   * Restores the defaults: no form, no condition and no formatted text, newRule true, finishable
   * false, and a rule name of "" rather than null.
   */
  public void reset() {
    setAlertDetails(null);
    setCondition(null);
    setNewRule(true);
    setFormattedCondition(null);
    setFinishable(false);
    setRuleName("");

  }

  /**
   * reset() is skipped here, so newRule is false, ruleName is null, and condition and
   * formattedCondition are null until set.
   */
  public AlertRuleObject(AlertRuleDetailsForm details) {
    this.alertDetails = details;
  }

  public AlertRuleDetailsForm getAlertDetails() {
    return alertDetails;
  }

  public void setAlertDetails(AlertRuleDetailsForm alertDetails) {
    this.alertDetails = alertDetails;
  }

  public boolean isNewRule() {
    return newRule;
  }

  public void setNewRule(boolean newRule) {
    this.newRule = newRule;
  }

  public BaseConditionType getCondition() {
    return condition;
  }

  public void setCondition(BaseConditionType condition) {
    this.condition = condition;
  }

  public String getFormattedCondition() {
    return formattedCondition;
  }

  public void setFormattedCondition(String formattedCondition) {
    this.formattedCondition = formattedCondition;
  }

  public boolean isFinishable() {
    return finishable;
  }

  public void setFinishable(boolean finishable) {
    this.finishable = finishable;
  }

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }
}
