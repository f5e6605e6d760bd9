package com.bea.alsb.console.alertrules;

import java.io.Serializable;

/**
 * One condition of the alert rule being edited, as the conditions page lists it: a statistic
 * compared with a value (its function, statistic, operator and value; for a status, where it is
 * evaluated), or a combination of conditions; its text, and the id that names it in the session's
 * list and map of conditions.
 */
public class AlertRuleConditionObject implements Serializable {

  private static final long serialVersionUID = 1L;

  private String id;
  private boolean combined;
  private String function;
  private String lhsOperand;
  private String lhsOperandType;
  private String lhsDisplayName;
  private String operator;
  private String rhsOperand;
  private boolean evaluate;
  private String formattedText;

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }
  public boolean isCombined() { return combined; }
  public void setCombined(boolean combined) { this.combined = combined; }
  public String getFunction() { return function; }
  public void setFunction(String function) { this.function = function; }
  public String getLhsOperand() { return lhsOperand; }
  public void setLhsOperand(String lhsOperand) { this.lhsOperand = lhsOperand; }
  public String getLhsOperandType() { return lhsOperandType; }
  public void setLhsOperandType(String lhsOperandType) { this.lhsOperandType = lhsOperandType; }
  public String getLhsDisplayName() { return lhsDisplayName; }
  public void setLhsDisplayName(String lhsDisplayName) { this.lhsDisplayName = lhsDisplayName; }
  public String getOperator() { return operator; }
  public void setOperator(String operator) { this.operator = operator; }
  public String getRhsOperand() { return rhsOperand; }
  public void setRhsOperand(String rhsOperand) { this.rhsOperand = rhsOperand; }
  /** For a status: whether it is evaluated on all servers (else on any). */
  public boolean isEvaluate() { return evaluate; }
  public void setEvaluate(boolean evaluate) { this.evaluate = evaluate; }
  public String getFormattedText() { return formattedText; }
  public void setFormattedText(String formattedText) { this.formattedText = formattedText; }
}
