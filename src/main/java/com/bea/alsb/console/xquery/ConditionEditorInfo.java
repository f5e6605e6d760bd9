/*
 * Holds the editing state of a condition-expression editor: the current expression object, its raw
 * XQuery text, the view mode, and the parts of the comparison or unary clause being built
 * (operand, operator, value, boolean connector, negation). Every field is a plain get/set property
 * with no cross-checks, so the caller keeps them consistent with each other.
 */
package com.bea.alsb.console.xquery;

import com.bea.wli.sb.stages.config.ConditionExprType;

public class ConditionEditorInfo extends EditorInfo {

  /**
   * A new editor starts in the "Text" view mode with the "comp_expr" builder type.
   */
  private String viewMode = "Text";

  private ConditionExprType expr;

  private String xqueryText;

  private String exprBuilderType = "comp_expr";

  private String operand;

  private String compOperator;

  private String value;

  private String boolOperator;

  private boolean unaryNot;

  private String unaryValue;

  private int selectedIndex;
  
  public ConditionEditorInfo() {
    super();
    // propertyInspectorOpen comes from EditorInfo; this editor starts with it set to true.
    propertyInspectorOpen = true;
    xqueryText = null;
    operand = null;
    // The comparison operator starts at "=", while operand, value and unary value start null.
    compOperator = "=";
    value = null;
    unaryNot = false;
    unaryValue = null;
    // Starts at -1, which no zero-based list position can equal.
    selectedIndex = -1;
  }
  
  public String getViewMode() {
    return viewMode;
  }

  public void setViewMode(String viewMode) {
    this.viewMode = viewMode;
  }

  public ConditionExprType getExpr() {
    return expr;
  }

  public void setExpr(ConditionExprType expr) {
    this.expr = expr;
  }

  public String getXqueryText() {
    return xqueryText;
  }

  public void setXqueryText(String xqueryText) {
    this.xqueryText = xqueryText;
  }

  public String getExprBuilderType() {
    return exprBuilderType;
  }
  
  public void setExprBuilderType(String exprBuilderType) {
    this.exprBuilderType = exprBuilderType;
  }

  public String getOperand() {
    return operand;
  }

  public void setOperand(String operand) {
    this.operand = operand;
  }

  public String getCompOperator() {
    return compOperator;
  }

  public void setCompOperator(String compOperator) {
    this.compOperator = compOperator;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getBoolOperator() {
    return boolOperator;
  }

  public void setBoolOperator(String boolOperator) {
    this.boolOperator = boolOperator;
  }

  /**
   * The is-prefix getter for the boolean lets JavaBeans introspection expose the property as
   * unaryNot.
   */
  public boolean isUnaryNot() {
    return unaryNot;
  }

  public void setUnaryNot(boolean unaryNot) {
    this.unaryNot = unaryNot;
  }

  public String getUnaryValue() {
    return unaryValue;
  }

  public void setUnaryValue(String unaryValue) {
    this.unaryValue = unaryValue;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }
  
}
