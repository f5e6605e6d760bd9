/*
 * Holds one alert rule condition as form data: a function, statistic name, operator and value, an
 * interval split into hours and minutes, a display name for the statistic, and editing and
 * evaluate flags.
 */
package com.bea.alsb.console.alertrules.forms;

import com.bea.alsb.console.forms.SimpleForm;

public class AlertRuleConditionForm extends SimpleForm{

  private String function;
  private String statname;
  private String operator;
  private String statvalue;
  private int interval_hours;
  private int interval_minutes;
  private String statdisplayname;
  private boolean editing;
  private boolean evaluate;

  /**
   * Zeroes the interval only here, then calls reset; later reset calls leave the hours, minutes
   * and display name as they are.
   */
  public AlertRuleConditionForm()
  {
    setInterval_hours(0);
    setInterval_minutes(0);
    reset();
  }

  /**
   * Clears the condition strings to null and both flags to false; the interval and statdisplayname
   * are not touched.
   */
  public void reset() {
     setFunction(null);
     setStatname(null);
     setOperator(null);
     setStatvalue(null);
     setEditing(false);
     setEvaluate(false);
  }
  
  public String getFunction() {
    return function;
  }

  public void setFunction(String function) {
    this.function = function;
  }

  public String getStatname() {
    return statname;
  }

  public void setStatname(String statname) {
    this.statname = statname;
  }

  public String getOperator() {
    return operator;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }

  public String getStatvalue() {
    return statvalue;
  }

  public void setStatvalue(String statvalue) {
    this.statvalue = statvalue;
  }

  public boolean isEditing() {
    return editing;
  }

  public void setEditing(boolean editing) {
    this.editing = editing;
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

  public String getStatDisplayName() {
    return statdisplayname;
  }

  public void setStatDisplayName(String statdisplayname) {
    this.statdisplayname = statdisplayname;
  }

  public boolean isEvaluate() {
    return evaluate;
  }

  public void setEvaluate(boolean evaluate) {
    this.evaluate = evaluate;
  }
}
